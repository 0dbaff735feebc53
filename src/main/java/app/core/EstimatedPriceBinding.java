/*
 * Maps the item's three views and keeps the PriceViewState. On each bind pass it copies the
 * state's title resource, price text and enabled flag into the views, registering each LiveData so
 * that a change triggers another pass. The check box writes its value back to the state, which
 * makes the selection two-way.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.we.weshare.R;

/**
 * Binds a PriceViewState (variable 1) to view_estimated_price, one price of the estimate sheet:
 * slot 0 its title (a string resource), 1 the formatted price, 2 whether the option is chosen
 * (the selection box, which sets it in turn).
 */
public class EstimatedPriceBinding extends DirtyFlagsBinding {
  /**
   * Bits 0 to 2 belong to the LiveData slots, so the variable takes bit 3 and a full rebind takes
   * bit 4.
   */
  private static final long PRICE_STATE = 1L << 3;
  private static final long FULL = 1L << 4;
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.selectionButton, 1);
    viewIds.put(R.id.priceTitle, 2);
    viewIds.put(R.id.priceValue, 3);
  }

  public final CheckBox selectionButton;
  public final TextView priceTitle;
  public final TextView priceValue;
  protected PriceViewState mPriceState;

  public EstimatedPriceBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
  }

  private EstimatedPriceBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 3);
    selectionButton = (CheckBox) bindings[1];
    priceTitle = (TextView) bindings[2];
    priceValue = (TextView) bindings[3];
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The value is written only when it differs, so the setChecked of a bind pass, which fires
    // this listener with the state's own value, causes no write back and no loop.
    selectionButton.setOnCheckedChangeListener((button, checked) -> {
      if (mPriceState != null && mPriceState.isEnabledValue() != checked) mPriceState.setEnabled(checked);
    });
    invalidateAll();
  }

  public PriceViewState getPriceState() {
    return mPriceState;
  }

  public void setPriceState(PriceViewState priceState) {
    mPriceState = priceState;
    rebindVariable(PRICE_STATE, 1);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 1) {
      setPriceState((PriceViewState) variable);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are cleared but not read, so every view is set again on each pass.
    takeDirtyFlags();
    PriceViewState state = mPriceState;
    LiveData<Integer> title = state != null ? state.getQuantity() : null;
    LiveData<String> price = state != null ? state.getFormattedPrice() : null;
    LiveData<Boolean> enabled = state != null ? state.isEnabled() : null;
    updateLiveDataRegistration(0, title);
    updateLiveDataRegistration(1, price);
    updateLiveDataRegistration(2, enabled);
    Integer titleRes = title != null ? title.getValue() : null;
    // A null resource id, as when there is no state, clears the title instead of looking up a
    // string.
    priceTitle.setText(titleRes != null ? getRoot().getContext().getString(titleRes) : null);
    priceValue.setText(price != null ? price.getValue() : null);
    // A missing state or a null value leaves the box unchecked.
    selectionButton.setChecked(enabled != null && Boolean.TRUE.equals(enabled.getValue()));
  }

  @Override
  public void invalidateAll() {
    invalidateAll(FULL);
  }
}
