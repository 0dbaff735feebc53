package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import com.we.weshare.databinding.FragmentDialogStartRentalVehicleSleepingBinding;
import app.core.VehicleAwakeViewModel;

/**
 * The fragment_dialog_start_rental_vehicle_sleeping binding: the root is slot 0, the body text
 * slot 1; a click on the body closes the dialog through the view model's navigation events.
 * (app.core.CarSleepingBinding, in src/pending, binds another version's view model.)
 */
public class StartRentalVehicleSleepingDialogBinding extends FragmentDialogStartRentalVehicleSleepingBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.car_is_sleeping_body, 1);
  }

  public StartRentalVehicleSleepingDialogBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }

  private StartRentalVehicleSleepingDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (TextView) bindings[1]);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
    carIsSleepingBody.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.getNavigationEvents().setValue(VehicleAwakeViewModel.Navigation.Close.INSTANCE);
    });
  }

  @Override
  public void setViewModel(VehicleAwakeViewModel viewModel) {
    mViewModel = viewModel;
  }
}
