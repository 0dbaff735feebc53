/*
 * Base binding for the profile selection dialog. It adds a BusinessProfileViewModel2 field to
 * NoVariableBinding; subclasses fill it through setViewModel, and getViewModel returns it, or null
 * before it is set.
 */
package app.core;

import android.view.View;

/** Binding of R.layout.fragment_dialog_profile_selection (app.ProfileSelectionDialogBinding is its form). */
public abstract class ProfileSelectionBinding extends NoVariableBinding {
  protected BusinessProfileViewModel2 mViewModel;

  public ProfileSelectionBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  public BusinessProfileViewModel2 getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(BusinessProfileViewModel2 viewModel);
}
