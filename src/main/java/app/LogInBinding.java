/*
 * Connects the email log-in form to an EmailSignInViewModel through FormFieldBinder. Each rebind
 * registers the email, error and loading LiveData in slots 0-2 and pushes their values to the
 * field, its layout and the button. Listeners are wired only when the view model bit or the
 * full-rebind bit is dirty, and a typed edit writes to getEmail() and then clears the error.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;

import app.core.EmailSignInViewModel;
import app.core.TextResource;

/**
 * Binds an EmailSignInViewModel (variable 3) to activity_log_in: the field writes the typed address to
 * getEmail() and shows getEmailError(); the button (and the keyboard's action) submits; the
 * button follows getLoadingState(). Dirty bits: 0x1-0x4 LiveData slots 0-2, 0x8 viewModel, 0x10
 * full rebind.
 */
public class LogInBinding extends app.core.ActivityLogInBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.log_in_toolbar, 1);
    viewIds.put(R.id.log_in_email_layout, 2);
    viewIds.put(R.id.log_in_email, 3);
    viewIds.put(R.id.log_in_link_text, 4);
    // These are indexes into the mapBindings array, where index 0 is the root LinearLayout, so six
    // slots are mapped.
    viewIds.put(R.id.log_in_submit, 5);
  }

  public LogInBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private LogInBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 3, (LinearLayout) bindings[0], (Toolbar) bindings[1], (TextInputLayout) bindings[2],
        (TextInputEditText) bindings[3], (TextView) bindings[4], (LoadingFAB) bindings[5]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      viewModel = (EmailSignInViewModel) variable;
      // Bit 0x8 marks the view model as changed, so the next executeBindings rewires the
      // listeners.
      rebindVariable(0x8L, 3);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are kept for the 0x18 test below, while the value display runs on every rebind.
    long flags = takeDirtyFlags();
    final EmailSignInViewModel model = viewModel;
    LiveData<String> email = model != null ? model.getEmail() : null;
    LiveData<TextResource> error = model != null ? model.getEmailError() : null;
    LiveData<LoadingFAB.State> loading = model != null ? model.getLoadingState() : null;
    updateLiveDataRegistration(0, email);
    updateLiveDataRegistration(1, error);
    updateLiveDataRegistration(2, loading);
    FormFieldBinder.show(logInEmail, logInEmailLayout, logInSubmit, email, error, loading);
    // 0x18 covers the view model bit (0x8) and the full-rebind bit (0x10), so a change in one of
    // the LiveData slots alone leaves the listeners as they are.
    if ((flags & 0x18L) != 0) {
      if (model != null) {
        FormFieldBinder.listen(logInEmail, logInSubmit, model.getEmail(), () -> model.getEmailError().setValue(null), model::submitEmail);
      } else {
        // With no view model, the keyboard action and the button are detached, so a tap reaches no
        // earlier model.
        logInEmail.setOnEditorActionListener(null);
        logInSubmit.setOnClickListener(null);
      }
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x10L);
  }

}
