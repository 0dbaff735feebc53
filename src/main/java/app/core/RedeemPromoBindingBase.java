/*
 * Base class for the redeem promo screen's binding. It keeps the app bar, code field, loading
 * button, root view, message and progress views that a subclass passes to its constructor. It also
 * holds the view model field that the subclass's setVariable fills.
 */
package app.core;

import android.view.View;
import android.widget.TextView;


import com.google.android.material.textfield.TextInputEditText;
import com.we.weshare.design.view.LoadingFAB;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.promotion.redeempromo.RedeemPromoViewModel;

/**
 * Binding of R.layout.activity_redeem_promo; RedeemPromoBindingImpl finds its views and binds the
 * RedeemPromoViewModel (variable 3).
 */
public abstract class RedeemPromoBindingBase extends DirtyFlagsBinding {
  public final WeShareCollapsingAppBar appBar;
  public final TextInputEditText codeField;
  public final LoadingFAB fab;
  public final View rootView;
  public final TextView message;
  public final View progress;
  /**
   * This stays null until a model is set; the subclass then binds null or false everywhere and
   * removes the listeners.
   */
  protected RedeemPromoViewModel viewModel;

  public RedeemPromoBindingBase(Object component, View root, int localFieldCount, WeShareCollapsingAppBar appBar,
      TextInputEditText codeField, LoadingFAB fab, View rootView, TextView message, View progress) {
    super(component, root, localFieldCount);
    this.appBar = appBar;
    this.codeField = codeField;
    this.fab = fab;
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
  }
}
