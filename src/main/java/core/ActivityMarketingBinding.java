/*
 * Abstract binding for the marketing settings layout: the constructor stores the collapsing app
 * bar and the marketing switch once, and a subclass writes the viewModel field, which has no
 * accessor here.
 */
package core;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binding of R.layout.activity_marketing; app.core.ActivityMarketingBinding finds its views and binds the
 * MarketingViewModel (variable 4).
 */
public abstract class ActivityMarketingBinding extends app.core.DirtyFlagsBinding {

  public final WeShareCollapsingAppBar appBar;
  public final SwitchCompat marketingSwitch;
  /**
   * Protected, so reachable from subclasses and this package only.
   */
  protected MarketingViewModel viewModel;

  public ActivityMarketingBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      WeShareCollapsingAppBar appBar,
      SwitchCompat marketingSwitch
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.marketingSwitch = marketingSwitch;
  }
}
