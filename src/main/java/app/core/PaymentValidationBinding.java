/*
 * Binds the payment validation layout's message and progress to a view model's messageState,
 * drawing them through PaymentEditBinding.bindMessage. It tracks one dirty boolean instead of flag
 * bits. setVariable, invalidateAll and changes to the observed LiveData set it, and
 * executeBindings clears it before redrawing.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;

/**
 * The payment validation screen's binding (the registration's payment step): its toolbar and
 * content; the screen's view model (variable 4) shows its message as the payment edit screen does
 * (PaymentEditBinding.bindMessage).
 */
public class PaymentValidationBinding extends ViewDataBinding {
  private static final SparseIntArray viewIds;
  public final Toolbar toolbar;
  public final View content;
  public final TextView message;
  public final View progress;
  public PaymentViewModel2 viewModel;
  /**
   * Starts true so hasPendingBindings reports work before the first pass, as the constructor never
   * calls invalidateAll.
   */
  private boolean dirty = true;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.content, 2);
    viewIds.put(R.id.message, 3);
    viewIds.put(R.id.progress, 4);
  }

  public PaymentValidationBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIds));
  }

  private PaymentValidationBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1);
    toolbar = (Toolbar) bindings[1];
    content = (View) bindings[2];
    message = (TextView) bindings[3];
    progress = (View) bindings[4];
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      viewModel = (PaymentViewModel2) variable;
      // Any new view model, null included, marks the binding dirty and schedules a rebind.
      invalidateAll();
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Cleared before reading, so a change during the pass leaves it set for another pass.
    dirty = false;
    LiveData<PaymentMessage> state = viewModel != null ? viewModel.getMessageState() : null;
    // Moves the observer to the current messageState; its later values arrive through
    // onFieldChange.
    updateLiveDataRegistration(0, state);
    PaymentEditBinding.bindMessage(state, message, progress);
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    dirty = true;
    // Returning true lets ViewDataBinding schedule a rebind; the ids are ignored because only one
    // field is observed.
    return true;
  }
}
