/*
 * Abstract binding base for the start-rental sleeping-vehicle dialog. It extends NoVariableBinding
 * and keeps the body text view handed to its constructor. It exposes the VehicleAwakeViewModel
 * through a getter and leaves setViewModel abstract for the subclass.
 */
package com.we.weshare.databinding;

import android.view.View;
import android.widget.TextView;

import app.core.VehicleAwakeViewModel;

/** Binding of R.layout.fragment_dialog_start_rental_vehicle_sleeping (app.StartRentalVehicleSleepingDialogBinding finds its views). */
public abstract class FragmentDialogStartRentalVehicleSleepingBinding extends app.core.NoVariableBinding {
  public final TextView carIsSleepingBody;
  protected VehicleAwakeViewModel mViewModel;

  public FragmentDialogStartRentalVehicleSleepingBinding(Object component, View root, int localFieldCount, TextView carIsSleepingBody) {
    super(component, root, localFieldCount);
    this.carIsSleepingBody = carIsSleepingBody;
  }

  public VehicleAwakeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(VehicleAwakeViewModel viewModel);
}
