/*
 * Binds the phone entry screen. Each executeBindings reads the view model's number, error and
 * loading LiveData into slots 0 to 2 and hands them to FormFieldBinder.show for display. The input
 * and the button are wired back to the view model only when the view model bit or the full-rebind
 * bit is set.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;

import app.core.RegistrationViewModel3;
import app.core.TextResource;

/**
 * Binds a RegistrationViewModel3 (variable 3) to activity_enter_phone: the field writes the typed
 * number to getMobileNumber() and shows getErrorMessage(); the button (and the keyboard's action)
 * submits and follows getLoadingFabState(). Dirty bits: 0x1-0x4 LiveData slots 0-2, 0x8
 * viewModel, 0x10 full rebind.
 */
public class PhoneEntryBinding extends com.we.weshare.databinding.ActivityEnterPhoneBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.country_code_selector, 2);
    viewIds.put(R.id.phone_number_layout, 3);
    viewIds.put(R.id.phone_number_input, 4);
    viewIds.put(R.id.submit, 5);
  }

  public PhoneEntryBinding(DataBindingComponent component, View root) {
    // Six slots: the coordinator root at 0, then the toolbar, country code selector, number
    // layout, number input and submit button at 1 to 5.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private PhoneEntryBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Three local fields, one for each of the three LiveData slots.
    super(component, root, 3, (CoordinatorLayout) bindings[0], (Toolbar) bindings[1], (FrameLayout) bindings[2],
        (TextInputLayout) bindings[3], (TextInputEditText) bindings[4], (LoadingFAB) bindings[5]);
    content.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      viewModel = (RegistrationViewModel3) variable;
      // Sets the view model bit 0x8 for variable 3 and starts a rebind.
      rebindVariable(0x8L, 3);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    final RegistrationViewModel3 model = viewModel;
    // Without a view model all three values are null, which drops the earlier LiveData
    // registrations.
    MutableLiveData<String> number = model != null ? model.getMobileNumber() : null;
    LiveData<TextResource> error = model != null ? model.getErrorMessage() : null;
    LiveData<LoadingFAB.State> loading = model != null ? model.getLoadingFabState() : null;
    updateLiveDataRegistration(0, number);
    updateLiveDataRegistration(1, error);
    updateLiveDataRegistration(2, loading);
    FormFieldBinder.show(phoneNumberInput, phoneNumberLayout, submit, number, error, loading);
    // 0x18 is 0x8 or 0x10. The listeners are installed for a new view model or a full rebind, not
    // on every LiveData change, and model::submit is bound to that view model instance.
    if ((flags & 0x18L) != 0 && model != null) {
      FormFieldBinder.listen(phoneNumberInput, submit, model.getMobileNumber(), null, model::submit);
    }
  }

  @Override
  public void invalidateAll() {
    // A full rebind sets 0x10, so the next binding installs the listeners again.
    invalidateAll(0x10L);
  }

}
