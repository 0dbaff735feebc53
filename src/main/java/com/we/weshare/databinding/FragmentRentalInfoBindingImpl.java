/*
 * Concrete binding for the rental info layout. The constructor maps the inflated views by id,
 * wires the pricing tap and marks everything dirty. Each executeBindings pass reads the view
 * model's vehicle state, help tags and tracking screen LiveData, registers them in slots 0 to 2
 * and writes texts to the views. The vehicle state decides which texts are set, and any value it
 * does not supply is written as null, which clears the old text.
 */
package com.we.weshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel;
import app.core.ChargingInfo;
import app.core.PriceState;
import app.core.PricingPackageInfo;
import app.core.RentalState;

/**
 * Binds a RentalInfoViewModel to fragment_rental_info: slot 0 is vehicleState, whose state fills
 * the texts; a tap on the prices opens the package selector (openPackageSelector(false)); slot 1
 * the help tags, slot 2 the screen they are tracked from.
 */
public class FragmentRentalInfoBindingImpl extends FragmentRentalInfoBinding {
  /**
   * Maps each view id to its index in the array that mapBindings fills; the private constructor
   * casts by the same indices, so an id, its index and its cast must change together.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rental_detail_car_model_text_view, 1);
    sViewsWithIds.put(R.id.rental_detail_car_plate_text_view, 2);
    sViewsWithIds.put(R.id.bottom_sheet_charging, 3);
    sViewsWithIds.put(R.id.rental_detail_time_text_view, 4);
    sViewsWithIds.put(R.id.rental_detail_pricing_layout, 5);
    sViewsWithIds.put(R.id.rental_detail_pricing_per_minute_text_view, 6);
    sViewsWithIds.put(R.id.rental_detail_pricing_per_day_text_view, 7);
    sViewsWithIds.put(R.id.rental_info_help_tags, 8);
  }

  public FragmentRentalInfoBindingImpl(DataBindingComponent bindingComponent, View view) {
    // The array holds 9 entries, indices 0 to 8, and no include layouts are passed (null).
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
  }

  private FragmentRentalInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 3, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
        (TextView) bindings[4], (ConstraintLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (com.we.weshare.help.view.HelpTagView) bindings[8]);
    view.setTag(null);
    // Clears the layout's own tag and stores this binding under R.id.dataBinding, where the data
    // binding library looks it up from the root view.
    view.setTag(R.id.dataBinding, this);
    // The listener reads mViewModel at tap time, so a tap before setViewModel, or after the model
    // is set to null, does nothing.
    rentalDetailPricingLayout.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.openPackageSelector(false);
    });
    invalidateAll();
  }

  @Override
  public void setViewModel(RentalInfoViewModel viewModel) {
    mViewModel = viewModel;
    // Uses flag 0x2 for the view model, distinct from the 0x4 that invalidateAll passes.
    rebindVariable(0x2L, 0);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    // No variable id is accepted here; returning false reports every id as unknown, so the model
    // can only be set through setViewModel.
    return false;
  }

  @Override
  protected void executeBindings() {
    takeDirtyFlags();
    LiveData<RentalState> states = mViewModel != null ? mViewModel.getVehicleState() : null;
    updateLiveDataRegistration(0, states);
    // With no model or no value yet, state is null and every branch below is skipped, so all texts
    // are cleared.
    RentalState state = states != null ? states.getValue() : null;
    String model = null;
    String plate = null;
    String time = null;
    ChargingInfo charging = null;
    PricingPackageInfo pricing = null;
    // Only VehicleSelected sets the model name; an InRide state, for example, fills plate, elapsed
    // time, charging and pricing but writes null to the model text.
    if (state instanceof RentalState.VehicleSelected) {
      RentalState.VehicleSelected selected = (RentalState.VehicleSelected) state;
      model = selected.getModel();
      plate = selected.getPlate();
      pricing = selected.getPricingPackageInfo();
    } else if (state instanceof RentalState.VehicleReserved) {
      plate = ((RentalState.VehicleReserved) state).getPlate();
      time = ((RentalState.VehicleReserved) state).getRemainingReservationMinutes();
    } else if (state instanceof RentalState.InRide) {
      RentalState.InRide ride = (RentalState.InRide) state;
      plate = ride.getPlate();
      time = ride.getElapsedTime();
      charging = ride.getChargingInfo();
      pricing = ride.getPricingPackageInfo();
    } else if (state instanceof RentalState.StopOver) {
      RentalState.StopOver stopOver = (RentalState.StopOver) state;
      plate = stopOver.getPlate();
      time = stopOver.getElapsedTime();
      charging = stopOver.getChargingInfo();
      pricing = stopOver.getPricingPackageInfo();
    }
    rentalDetailCarModelTextView.setText(model);
    rentalDetailCarPlateTextView.setText(plate);
    rentalDetailTimeTextView.setText(time);
    // For example level 80 and range 250 give the label followed by " 80% • 250km".
    bottomSheetCharging.setText(charging != null && charging.getLevel() != null
        ? getRoot().getContext().getString(R.string.stopover_header_charging) + " " + charging.getLevel() + "% \u2022 "
            + charging.getRange() + "km"
        : null);
    // A VehicleReserved state has no pricing, so price is null and both price texts are cleared;
    // only a PriceState.Price fills them.
    PriceState price = pricing != null ? pricing.getPricing() : null;
    if (price instanceof PriceState.Price) {
      rentalDetailPricingPerMinuteTextView.setText(getRoot().getContext().getString(
          R.string.rental_info_price_per_minute, ((PriceState.Price) price).getFormattedPerMinute()));
      rentalDetailPricingPerDayTextView.setText(getRoot().getContext().getString(
          R.string.rental_info_price_per_day, ((PriceState.Price) price).getFormattedPerDay()));
    } else {
      rentalDetailPricingPerMinuteTextView.setText(null);
      rentalDetailPricingPerDayTextView.setText(null);
    }
    // Slot 1: the help tags of the journey's state; slot 2: the screen their taps are tracked from.
    LiveData<java.util.List<app.core.HelpConfigItem>> helpTags = mViewModel != null ? mViewModel.getHelpTags() : null;
    // Slots 1 and 2 are registered again on each pass, so a new model's LiveData takes over the
    // slot.
    updateLiveDataRegistration(1, helpTags);
    viewTag.setData(helpTags != null ? helpTags.getValue() : null);
    LiveData<app.core.AnalyticsKeys> loadingState = mViewModel != null ? mViewModel.getLoadingState() : null;
    updateLiveDataRegistration(2, loadingState);
    viewTag.setTrackingSourceScreen(loadingState != null ? loadingState.getValue() : null);
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x4L);
  }
}
