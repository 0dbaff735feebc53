/*
 * Abstract binding for the cancel-reservation dialog that holds only the root and a
 * CancelReservationViewModel that subclasses set.
 */
package app.core;

import android.view.View;

/** Binding of R.layout.fragment_dialog_cancel_reservation (app.CancelReservationDialogBinding is its form): the root only. */
public abstract class FragmentDialogCancelReservationBinding extends NoVariableBinding {
  /**
   * Null until a subclass's setViewModel stores it.
   */
  protected CancelReservationViewModel mViewModel;

  public FragmentDialogCancelReservationBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public CancelReservationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(CancelReservationViewModel viewModel);
}
