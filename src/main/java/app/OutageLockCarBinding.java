/*
 * Holds the lock-car outage screen's root and toolbar, which are found once by id. The binding
 * observes no data and sets no listeners.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import app.core.ActivityOutageLockCarBinding;

/** The activity_outage_lock_car binding: the root (activityRoot) is slot 0, the views by id follow. It binds no variables. */
public class OutageLockCarBinding extends ActivityOutageLockCarBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  public OutageLockCarBinding(DataBindingComponent bindingComponent, View view) {
    // Two slots: the root at 0 and the toolbar at 1.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }

  private OutageLockCarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (View) bindings[0], (Toolbar) bindings[1]);
    // Clears the root's tag, which the mapping has already read, before storing this binding under
    // R.id.dataBinding.
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }
}
