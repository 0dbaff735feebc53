/*
 * Keeps the sign-in success text in step with the view model's description. Setting the view model
 * asks for a rebind. Each executeBindings pass then re-registers the description LiveData and
 * resolves its TextResource against the root view's context.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.registration.signin.SignInSuccessViewModel;

import app.core.TextResource;

/**
 * Binds a SignInSuccessViewModel (variable 3) to R.layout.activity_sign_in_success: the text
 * shows getDescription() (LiveData slot 0). Dirty bits: 0x1 slot 0, 0x2 viewModel, 0x4 full
 * rebind.
 */
public class SignInSuccessBinding extends app.core.ActivitySignInSuccessBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.sign_in_success_toolbar, 1);
    viewIds.put(R.id.sign_in_success_description, 2);
  }

  public SignInSuccessBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private SignInSuccessBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The 1 is the count of observed fields: one LiveData slot, for the description.
    super(component, root, 1, (Toolbar) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the full-rebind bit at construction so the first pending binding pass fills the text.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id returns false, telling the caller that this binding does not take that
    // variable.
    if (3 == variableId) {
      viewModel = (SignInSuccessViewModel) variable;
      rebindVariable(0x2L, 3);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // The flags are cleared and never tested, so each pass rebinds the text whatever changed. A
      // change that arrives during the pass marks the binding dirty again.
      dirtyFlags = 0L;
    }
    final SignInSuccessViewModel model = viewModel;
    LiveData<TextResource> description = model != null ? model.getDescription() : null;
    // With no model this registers null, which drops the old observation, so a replaced view
    // model's description stops triggering rebinds.
    updateLiveDataRegistration(0, description);
    TextResource text = description != null ? description.getValue() : null;
    // With no model, no LiveData or no value, the text is set to null and the view goes blank.
    signInSuccessDescription.setText(text != null ? text.resolve(getRoot().getContext()) : null);
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x4L);
  }

}
