/*
 * Tags the cancel-reservation dialog's root with its binding and holds the view model it is given,
 * without scanning the layout or binding any view.
 */
package app;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.we.weshare.R;
import app.core.CancelReservationViewModel;
import app.core.FragmentDialogCancelReservationBinding;

/** The fragment_dialog_cancel_reservation binding: the root alone; the view model shows no values. */
public class CancelReservationDialogBinding extends FragmentDialogCancelReservationBinding {

  public CancelReservationDialogBinding(DataBindingComponent bindingComponent, View view) {
    // No views are mapped and no field is observed, hence the 0.
    super(bindingComponent, view, 0);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(CancelReservationViewModel viewModel) {
    mViewModel = viewModel;
  }
}
