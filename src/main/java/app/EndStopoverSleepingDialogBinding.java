/*
 * Shows the car's top-view picture. setViewModel and invalidateAll both just schedule a pass, and
 * executeBindings reads the fallback image id once. The LiveData is read but not registered, so a
 * later change shows only on the next scheduled pass.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import com.we.weshare.databinding.FragmentDialogEndstopoverSleepingBinding;
import app.core.StateViewModel;

/** The fragment_dialog_endstopover_sleeping binding: the root is slot 0, the car's picture slot 1, shown from the view model's top view. */
public class EndStopoverSleepingDialogBinding extends FragmentDialogEndstopoverSleepingBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.topViewImage, 1);
  }

  public EndStopoverSleepingDialogBinding(DataBindingComponent bindingComponent, View view) {
    // Two slots: the root plus topViewImage.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }

  private EndStopoverSleepingDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (ImageView) bindings[1]);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(StateViewModel viewModel) {
    mViewModel = viewModel;
    // Scheduling a pass is the only way the image is refreshed, since this class keeps no dirty
    // flags.
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    Integer image = mViewModel != null ? mViewModel.getTopView().getFallbackImageIdData().getValue() : null;
    // A null id leaves the image as it was.
    if (image != null) topViewImage.setImageResource(image);
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }
}
