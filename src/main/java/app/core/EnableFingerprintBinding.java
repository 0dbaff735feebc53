/*
 * Wires the fingerprint offer layout to its view model: the buttons call it on click, and
 * executeBindings redraws the title and the error from its two LiveData. setVariable and
 * invalidateAll only mark bits and request a rebind; each executeBindings clears the bits and
 * redraws both texts without looking at which were set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binds a PinEncryptionViewModel to the fingerprint offer: the title and the error text (LiveData
 * slots 0 unlockTitle, 1 errorMessage); activate shows the fingerprint prompt, skip goes on
 * without it. Dirty bits: one per slot, 0x4 viewModel.
 */
public class EnableFingerprintBinding extends ActivityEnableFingerprintBinding {
  private static final SparseIntArray viewIds;

  static {
    // Binding indexes 1 to 5 for the views found by id; index 0 is the root, so mapBindings is
    // asked for six slots.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.activateButton, 1);
    viewIds.put(R.id.appBar, 2);
    viewIds.put(R.id.errorText, 3);
    viewIds.put(R.id.skipButton, 4);
    viewIds.put(R.id.title, 5);
  }

  public EnableFingerprintBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private EnableFingerprintBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Two local field slots, for unlockTitle and errorMessage.
    super(component, root, 2, (Button) bindings[1], (WeShareCollapsingAppBar) bindings[2],
        (TextView) bindings[3], (Button) bindings[4], (TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // A click can arrive before the view model is set, so both listeners then skip the call.
    activateButton.setOnClickListener(v -> {
      if (viewModel != null) viewModel.showFingerprintPrompt();
    });
    skipButton.setOnClickListener(v -> {
      if (viewModel != null) viewModel.routeOnboarding();
    });
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      viewModel = (PinEncryptionViewModel) variable;
      // Marks the viewModel bit and announces variable 4, so a rebind follows.
      rebindVariable(0x4L, 4);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    PinEncryptionViewModel model = viewModel;
    LiveData<TextResource> titleData = model != null ? model.getUnlockTitle() : null;
    LiveData<TextResource> errorData = model != null ? model.getErrorMessage() : null;
    // Registering with the current LiveData each pass makes a new value of either one trigger the
    // next rebind; null drops the old observation.
    updateLiveDataRegistration(0, titleData);
    updateLiveDataRegistration(1, errorData);
    setText(title, titleData != null ? titleData.getValue() : null);
    TextResource error = errorData != null ? errorData.getValue() : null;
    setText(errorText, error);
    // The error line takes space only while there is an error.
    errorText.setVisibility(error != null ? View.VISIBLE : View.GONE);
  }

  private void setText(TextView view, TextResource text) {
    if (text instanceof TextResource.Resource) {
      TextResource.Resource resource = (TextResource.Resource) text;
      // getString fills the resource's placeholders from its arguments, e.g. an id with args [3]
      // puts 3 in the first one; a null text leaves the view's text as it was.
      view.setText(getRoot().getResources().getString(resource.getId(), resource.getArgs().toArray()));
    }
  }

  @Override
  public void invalidateAll() {
    // 0x8 is this binding's full-rebind bit, above the two slot bits and the viewModel bit.
    invalidateAll(0x8L);
  }

}
