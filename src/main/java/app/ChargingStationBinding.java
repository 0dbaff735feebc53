/*
 * Shows a charging station's name, details and loading state from three LiveData of the view
 * model. Setting the view model raises bit 0x8 and invalidateAll raises bit 0x10, both above the
 * three observed slots at 0x1 to 0x4. executeBindings re-registers all three slots on each pass
 * and writes every view from the current values.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationViewModel;
import app.core.TextResource;
import shared.FragmentChargingStationBinding;

/**
 * Binds a ChargingStationViewModel (variable 3) to fragment_charging_station: slot 0 stationName,
 * slot 1 stationDetails, slot 2 isLoading (the progress shows while loading).
 */
public class ChargingStationBinding extends FragmentChargingStationBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.chargingStationDetailsBottomSheet, 1);
    sViewsWithIds.put(R.id.charging_station_name, 2);
    sViewsWithIds.put(R.id.charging_station_details, 3);
    sViewsWithIds.put(R.id.charging_station_progress, 4);
  }

  public ChargingStationBinding(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root plus the four id'd views.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }

  private ChargingStationBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 3 is the count of observed fields, one for each LiveData registered in executeBindings.
    super(bindingComponent, view, 3, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (ProgressBar) bindings[4]);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // Any other id is refused and leaves the current view model in place.
    if (variableId != 3) return false;
    mViewModel = (ChargingStationViewModel) value;
    rebindVariable(0x8L, 3);
    return true;
  }

  @Override
  protected void executeBindings() {
    takeDirtyFlags();
    LiveData<String> name = mViewModel != null ? mViewModel.getStationName() : null;
    LiveData<TextResource> details = mViewModel != null ? mViewModel.getStationDetails() : null;
    LiveData<Boolean> loading = mViewModel != null ? mViewModel.isLoading() : null;
    updateLiveDataRegistration(0, name);
    updateLiveDataRegistration(1, details);
    updateLiveDataRegistration(2, loading);
    // With no view model or no value, the text is set to null, which clears the name.
    chargingStationName.setText(name != null ? name.getValue() : null);
    TextResource detailsText = details != null ? details.getValue() : null;
    // A TextResource needs a Context to become text, so it is resolved against the root's context
    // on each pass.
    chargingStationDetails.setText(detailsText != null ? detailsText.resolve(getRoot().getContext()) : null);
    // Boolean.TRUE.equals treats null as false, so the progress stays GONE until a true value
    // arrives.
    boolean isLoading = loading != null && Boolean.TRUE.equals(loading.getValue());
    chargingStationProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x10L);
  }
}
