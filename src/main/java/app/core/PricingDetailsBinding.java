/*
 * Base class for the pricing details binding. It holds the title and four price text views that a
 * subclass passes to its constructor, and hands localFieldCount on unchanged to DirtyFlagsBinding.
 * Subclasses implement setViewModel; getViewModel only reads the stored field.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/** Binding of R.layout.fragment_pricing_details (app.PricingDetailsBinding finds its views): the title and the prices. */
public abstract class PricingDetailsBinding extends DirtyFlagsBinding {
  public final TextView pricingDetailPricesheetTitle;
  public final TextView perMinuteText;
  public final TextView perDayText;
  public final TextView stopOverText;
  public final TextView basicFeeText;
  /**
   * This starts as null, so getViewModel returns null until an implementation of setViewModel
   * stores a model here.
   */
  protected PricingDetailsViewModel mViewModel;

  public PricingDetailsBinding(Object component, View root, int localFieldCount, TextView pricingDetailPricesheetTitle,
      TextView perMinuteText, TextView perDayText, TextView stopOverText, TextView basicFeeText) {
    super(component, root, localFieldCount);
    this.pricingDetailPricesheetTitle = pricingDetailPricesheetTitle;
    this.perMinuteText = perMinuteText;
    this.perDayText = perDayText;
    this.stopOverText = stopOverText;
    this.basicFeeText = basicFeeText;
  }

  public PricingDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(PricingDetailsViewModel viewModel);
}
