package app;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.we.weshare.R;
import app.core.EndRentalViewModel;
import app.core.FragmentDialogEndRentalBinding;

/**
 * The fragment_dialog_end_rental binding: the end button calls endRental, the parking-zone warning
 * shows while isOutsideParkingZone holds (observed with the lifecycle owner set before the view model).
 */
public class EndRentalDialogBinding extends FragmentDialogEndRentalBinding {
  private final View outsideZone;
  private final View endButton;

  public EndRentalDialogBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0, view);
    outsideZone = view.findViewById(R.id.endRentalOutsideZone);
    endButton = view.findViewById(R.id.endRentalButton);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(EndRentalViewModel viewModel) {
    mViewModel = viewModel;
    endButton.setOnClickListener(v -> viewModel.endRental());
    LifecycleOwner owner = getLifecycleOwner();
    if (owner != null) {
      viewModel.isOutsideParkingZone().observe(owner, outside -> outsideZone.setVisibility(Boolean.TRUE.equals(outside) ? View.VISIBLE : View.GONE));
    }
  }
}
