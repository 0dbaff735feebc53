/*
 * Abstract binding base for the vehicle-connecting dialog. It extends NoVariableBinding and stores
 * a rootView and a top image, both passed in by a subclass, alongside the root given to the base
 * class. The ConnectingViewModel is exposed through a getter, and setViewModel is abstract.
 */
package com.we.weshare.databinding;

import android.view.View;
import android.widget.ImageView;

import app.core.ConnectingViewModel;

/** Binding of R.layout.fragment_dialog_vehicle_connecting (app.VehicleConnectingDialogBinding finds its views). */
public abstract class FragmentDialogVehicleConnectingBinding extends app.core.NoVariableBinding {
  public final View rootView;
  public final ImageView topViewImage;
  protected ConnectingViewModel mViewModel;

  public FragmentDialogVehicleConnectingBinding(Object component, View root, int localFieldCount, View rootView, ImageView topViewImage) {
    super(component, root, localFieldCount);
    this.rootView = rootView;
    this.topViewImage = topViewImage;
  }

  public ConnectingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(ConnectingViewModel viewModel);
}
