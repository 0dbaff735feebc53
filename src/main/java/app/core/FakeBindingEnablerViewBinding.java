/*
 * Satisfies the binding machinery for a layout with nothing to bind. It accepts any variable and
 * ignores field changes, and its single dirty flag only records whether a bind pass is still due.
 */
package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

/**
 * Binding of R.layout.fake_binding_enabler_view, a layout with no views or variables to bind.
 */
public class FakeBindingEnablerViewBinding extends ViewDataBinding {
  public long dirtyFlags;

  public FakeBindingEnablerViewBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null));
  }

  private FakeBindingEnablerViewBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    // Starts with all bits set; the invalidateAll below replaces it with 0x1 and requests a
    // rebind.
    dirtyFlags = -1l;
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0l;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1l;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any variable is accepted and dropped, as there is nothing to bind it to.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
