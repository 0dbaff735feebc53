package app.core;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings whose layouts declare no data-binding variables: each binds its
 * views to the view model itself (observing it with the lifecycle owner), so there is nothing to
 * execute, invalidate or mark pending here.
 */
public abstract class NoVariableBinding extends ViewDataBinding {

  protected NoVariableBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }
}
