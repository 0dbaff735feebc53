/*
 * Exposes the price estimator layout's toolbar and its FrameLayout container as final fields,
 * fixed at construction. It has no view model field, so the class carries views only.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/** The price estimator's screen (activity_price_estimator): its toolbar and the address selection's container. */
public abstract class ActivityPriceEstimatorBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final FrameLayout fragmentContainer;

  protected ActivityPriceEstimatorBinding(Object component, View root, int localFieldCount, Toolbar toolbar, FrameLayout fragmentContainer) {
    super(component, root, localFieldCount);
    this.toolbar = toolbar;
    this.fragmentContainer = fragmentContainer;
  }
}
