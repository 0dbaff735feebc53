/*
 * Shows the pricing sheet. setViewModel sets bit 0x2 and requests a rebind. Each binding
 * re-registers the view model's priceData LiveData in slot 0 and copies the current price into
 * four texts. The title text is laid out but is not written here.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import app.core.PriceState;
import app.core.PricingDetailsViewModel;

/** Binds a PricingDetailsViewModel to fragment_pricing_details: slot 0 is priceData, whose prices fill the texts. */
public class PricingDetailsBinding extends app.core.PricingDetailsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.pricingDetailPricesheetTitle, 1);
    sViewsWithIds.put(R.id.perMinuteText, 2);
    sViewsWithIds.put(R.id.perDayText, 3);
    sViewsWithIds.put(R.id.stopOverText, 4);
    sViewsWithIds.put(R.id.basicFeeText, 5);
  }

  public PricingDetailsBinding(DataBindingComponent bindingComponent, View view) {
    // Six slots: the root at 0, and the title and the four price texts at 1 to 5.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
  }

  private PricingDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // One local field, slot 0, for priceData.
    super(bindingComponent, view, 1, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5]);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(PricingDetailsViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // No variable id is accepted, so the view model comes only through setViewModel.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    // A null view model, LiveData or value clears all four texts rather than keeping the old
    // prices.
    LiveData<PriceState.Price> prices = mViewModel != null ? mViewModel.getPriceData() : null;
    updateLiveDataRegistration(0, prices);
    PriceState.Price price = prices != null ? prices.getValue() : null;
    perMinuteText.setText(price != null ? price.getFormattedPerMinute() : null);
    perDayText.setText(price != null ? price.getFormattedPerDay() : null);
    stopOverText.setText(price != null ? price.getFormattedStopOver() : null);
    // The basic fee is used as the getter returns it; the other three texts use their formatted
    // getters.
    basicFeeText.setText(price != null ? price.getBasicFee() : null);
  }

  @Override
  public void invalidateAll() {
    // 0x4 marks a full rebind, separate from the view model's bit 0x2.
    invalidateAll(0x4L);
  }

}
