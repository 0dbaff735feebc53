/*
 * Keeps the payment edit layout's message and progress in step with a view model's messageState.
 * setVariable stores the view model, and each executeBindings reads messageState again, observes
 * it as local field 0 and redraws both views. bindMessage is also used by
 * PaymentValidationBinding.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binds a PaymentViewModel2 (variable 4) to the payment edit screen: its messageState's text goes
 * to message, a message that is checking a payment (loading) shows progress. Dirty bits: 0x1
 * messageState, 0x2 viewModel, 0x4 full rebind.
 */
public class PaymentEditBinding extends DirtyFlagsBinding {
  private static final SparseIntArray viewIds;
  public final WeShareCollapsingAppBar appBar;
  public final View content;
  public final TextView message;
  public final View progress;
  public PaymentViewModel2 viewModel;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.content, 2);
    viewIds.put(R.id.message, 3);
    viewIds.put(R.id.progress, 4);
  }

  public PaymentEditBinding(DataBindingComponent component, View root) {
    // mapBindings finds the views listed in viewIds under the root and returns an array of five,
    // indexed by the numbers in viewIds; slot 0 is never read here.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIds));
  }

  private PaymentEditBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1);
    appBar = (WeShareCollapsingAppBar) bindings[1];
    content = (View) bindings[2];
    message = (TextView) bindings[3];
    progress = (View) bindings[4];
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the full-rebind bit before any variable is set.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      viewModel = (PaymentViewModel2) variable;
      rebindVariable(0x2L, 4);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    LiveData<PaymentMessage> state = viewModel != null ? viewModel.getMessageState() : null;
    // Registering at index 0 moves the observer to the current view model's LiveData; a null state
    // drops it, so a replaced view model no longer updates the views.
    updateLiveDataRegistration(0, state);
    bindMessage(state, message, progress);
  }

  /** Shows a messageState: its text in message, progress while it is loading. */
  static void bindMessage(LiveData<PaymentMessage> state, TextView message, View progress) {
    // A null state or value clears the text and hides progress. For example, a message with
    // loading = true shows its resolved text and progress VISIBLE, and loading = false gives GONE.
    PaymentMessage item = state != null ? state.getValue() : null;
    message.setText(item != null ? item.getText().resolve(message.getContext()) : null);
    progress.setVisibility(item != null && item.getLoading() ? View.VISIBLE : View.GONE);
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x4L);
  }

}
