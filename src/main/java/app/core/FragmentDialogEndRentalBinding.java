/*
 * Abstract binding for the end-rental dialog that holds its content view and an EndRentalViewModel
 * that subclasses set.
 */
package app.core;

import android.view.View;

/** Binding of R.layout.fragment_dialog_end_rental (app.EndRentalDialogBinding is its form). */
public abstract class FragmentDialogEndRentalBinding extends NoVariableBinding {
  /**
   * Set once in the constructor.
   */
  public final View endRentalContent;
  /**
   * Null until a subclass's setViewModel stores it.
   */
  protected EndRentalViewModel mViewModel;

  public FragmentDialogEndRentalBinding(Object component, View root, int localFieldCount, View endRentalContent) {
    super(component, root, localFieldCount);
    this.endRentalContent = endRentalContent;
  }

  public EndRentalViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(EndRentalViewModel viewModel);
}
