/*
 * Abstract binding for the legal settings layout, holding the collapsing app bar and the analytics
 * and marketing items as final views set once by the constructor. Unlike its siblings it extends
 * ViewDataBinding directly.
 */
package core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binding of R.layout.activity_legal; app.core.ActivityLegalBinding finds its views and binds the
 * LegalViewModel (variable 4).
 */
public abstract class ActivityLegalBinding extends ViewDataBinding {

  public final WeShareCollapsingAppBar appBar;
  public final View analyticsItem;
  public final View marketingItem;
  /**
   * Written by a subclass; no accessor exists here.
   */
  protected LegalViewModel viewModel;

  public ActivityLegalBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      WeShareCollapsingAppBar appBar,
      View analyticsItem,
      View marketingItem
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.analyticsItem = analyticsItem;
    this.marketingItem = marketingItem;
  }
}
