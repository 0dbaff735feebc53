/*
 * Binds the vehicle-connecting dialog. setViewModel and invalidateAll both request a rebind, and
 * executeBindings copies the view model's top-view fallback image id into the image view.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import com.we.weshare.databinding.FragmentDialogVehicleConnectingBinding;
import app.core.ConnectingViewModel;

/** The fragment_dialog_vehicle_connecting binding: the root is slot 0, the content slot 1, the car's picture slot 2, shown from the view model's top view. */
public class VehicleConnectingDialogBinding extends FragmentDialogVehicleConnectingBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rootView, 1);
    sViewsWithIds.put(R.id.topViewImage, 2);
  }

  public VehicleConnectingDialogBinding(DataBindingComponent bindingComponent, View view) {
    // The size 3 covers the root plus the two views mapped by id.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  private VehicleConnectingDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 0 is the count of observed fields. The image LiveData is read once per pass and not
    // observed, so a later change shows only after another rebind.
    super(bindingComponent, view, 0, (View) bindings[1], (ImageView) bindings[2]);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(ConnectingViewModel viewModel) {
    mViewModel = viewModel;
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // With no view model the id is null, and the image is left as it was.
    Integer image = mViewModel != null ? mViewModel.getTopView().getFallbackImageIdData().getValue() : null;
    // A null id leaves the current picture instead of clearing it. A non-null one is taken as a
    // drawable resource id.
    if (image != null) topViewImage.setImageResource(image);
  }

  @Override
  public void invalidateAll() {
    // Has no dirty bits to set, so it simply schedules another pass of executeBindings.
    requestRebind();
  }
}
