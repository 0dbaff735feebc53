/*
 * Binding of an alert dialog layout that includes a button bar; it holds no variables of its own.
 * Icon, animation, title and message are found by id. Rebinding, pending checks and invalidation
 * each combine its single dirty flag with the included buttons binding.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

public class FragmentAlertDialogBinding extends AlertDialogBinding {
  /**
   * Slot 0 holds the root, slot 1 the included button bar (found by its root tag), the others the
   * views with ids.
   */
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewIds;
  public long dirtyFlags;

  static {
    // Sized to the same 6 binding slots that mapBindings fills.
    includes = new ViewDataBinding.IncludedLayouts(6);
    // Inside slot 0 (the root), view_alert_dialog_actions is included and its binding lands at
    // index 1.
    includes.setIncludes(0, new String[] {"view_alert_dialog_actions"}, new int[] {1},
        new int[] {R.layout.view_alert_dialog_actions});
    viewIds = new SparseIntArray();
    viewIds.put(R.id.dialogIcon, 2);
    viewIds.put(R.id.dialogLottieView, 3);
    viewIds.put(R.id.dialogTitle, 4);
    viewIds.put(R.id.dialogMessage, 5);
  }

  public FragmentAlertDialogBinding(DataBindingComponent component, View root) {
    // 6 slots: root, button bar and the four views with ids.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, viewIds));
  }

  private FragmentAlertDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
    // localFieldCount 0: no LiveData is observed.
    super(component, root, 0, (DialogButtonsBinding) bindings[1], (ImageView) bindings[2],
        (LottieAnimationView) bindings[3], (TextView) bindings[5], (TextView) bindings[4]);
    // All bits set; invalidateAll below replaces this with 0x1.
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
    // Runs the included bar's pending bindings; this layout has none of its own.
    executeBindingsOn(buttons);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0l) {
        return true;
      }
    }
    // Pending if its own flag is set or the bar still has work.
    return buttons.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1l;
    }
    // The bar is invalidated as well, so both rebind on the next pass.
    buttons.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Reports every variable id as handled without storing anything.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no field change ever triggers a rebind.
    return false;
  }
}
