package app.core;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the hand-written bindings that track what to rebind in dirty bits, as generated bindings
 * do: one bit per observed LiveData slot (set when it changes), then the variables' bits and a
 * full-rebind bit that each binding sets in its invalidateAll().
 */
public abstract class DirtyFlagsBinding extends ViewDataBinding {
  public long dirtyFlags = -1L;

  protected DirtyFlagsBinding(Object component, View root, int localFieldCount) {
    super(component, root, localFieldCount);
  }

  /** The bits to rebind now; they are cleared. */
  protected final long takeDirtyFlags() {
    synchronized (this) {
      long flags = dirtyFlags;
      dirtyFlags = 0L;
      return flags;
    }
  }

  /** A variable was set: its bit is dirty, observers of variableId hear of it, a rebind follows. */
  protected final void rebindVariable(long flag, int variableId) {
    synchronized (this) {
      dirtyFlags |= flag;
    }
    notifyPropertyChanged(variableId);
    requestRebind();
  }

  /** Everything rebinds: fullRebindFlag is the binding's own full-rebind bit. */
  protected final void invalidateAll(long fullRebindFlag) {
    synchronized (this) {
      dirtyFlags = fullRebindFlag;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }
}
