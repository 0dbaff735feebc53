/*
 * Data-binding class for a dialog's bar of three MaterialButtons, with no variables or observed
 * fields to bind. The constructor maps the root view into four slots using buttonIds, hands the
 * three buttons to the superclass and ends by calling invalidateAll. dirtyFlags carries the
 * pending state: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0,
 * and hasPendingBindings reports whether it is non-zero.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.we.weshare.R;
import com.we.weshare.design.util.dialog.ButtonBarLayout;

public class DialogButtonsBinding2 extends DialogButtonsBinding {
  public static final SparseIntArray buttonIds;
  public long dirtyFlags;

  public DialogButtonsBinding2(DataBindingComponent component, final View root) {
    // Slot 0 holds the root ButtonBarLayout; slots 1 to 3 are filled from the ids listed in
    // buttonIds.
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, buttonIds));
  }

  private DialogButtonsBinding2(DataBindingComponent component, View root, Object[] bindings) {
    // Slot 2 is the negative button, slot 1 the neutral one and slot 3 the positive one.
    super(component, root, 0, ((MaterialButton) bindings[2]), ((MaterialButton) bindings[1]), ((MaterialButton) bindings[3]));
    dirtyFlags = -1l;
    ((ButtonBarLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding lets it be found again from the root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  static {
    buttonIds = new SparseIntArray();
    buttonIds.put(R.id.neutralAction, 1);
    buttonIds.put(R.id.negativeAction, 2);
    buttonIds.put(R.id.positiveAction, 3);
  }

  @Override
  public void executeBindings() {
    // All reads and writes of dirtyFlags lock on this binding.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
      return false;
    }
    return false;
  }
}
