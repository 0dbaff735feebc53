/*
 * Abstract binding for the locking dialog that holds only the root and an EndRentalViewModel that
 * subclasses set.
 */
package app.core;

import android.view.View;

/** Binding of R.layout.fragment_dialog_locking (app.LockingDialogBinding is its form). */
public abstract class FragmentDialogLockingBinding extends NoVariableBinding {
  /**
   * Null until a subclass's setViewModel stores it.
   */
  protected EndRentalViewModel mViewModel;

  public FragmentDialogLockingBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public EndRentalViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(EndRentalViewModel viewModel);
}
