/*
 * Abstract binding for the analytics settings layout: the constructor stores the collapsing app
 * bar and the tracking switch once, and a subclass writes the viewModel field, which has no getter
 * or setter here.
 */
package core;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binding of R.layout.activity_analytics; app.core.ActivityAnalyticsBinding finds its views and binds the
 * AnalyticsViewModel (variable 4).
 */
public abstract class ActivityAnalyticsBinding extends app.core.DirtyFlagsBinding {

  public final WeShareCollapsingAppBar appBar;
  public final SwitchCompat trackingSwitch;
  /**
   * Protected, so only subclasses and this package reach it.
   */
  protected AnalyticsViewModel viewModel;

  public ActivityAnalyticsBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      WeShareCollapsingAppBar appBar,
      SwitchCompat trackingSwitch
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.trackingSwitch = trackingSwitch;
  }
}
