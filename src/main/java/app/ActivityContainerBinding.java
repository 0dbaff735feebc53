/*
 * Holds the app bar and fragment container of the layout and keeps binding bookkeeping minimal.
 * One dirty bit marks a pending pass, executeBindings only clears it, and the view model is kept
 * without ever reaching a view.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

import app.core.CollapsingAppBarBinding;
import app.core.ContainerViewModel;

/**
 * Binding of activity_container: the collapsing app bar and the container of the personal trip
 * list. Variable 3 is the container's view model, which the layout shows nothing of.
 */
public class ActivityContainerBinding extends CollapsingAppBarBinding {
  private static final SparseIntArray viewIds;
  private long dirtyFlags;
  private ContainerViewModel viewModel;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.tripHistoryFragment, 2);
  }

  public ActivityContainerBinding(DataBindingComponent component, View root) {
    // Three slots: the root at 0, plus appBar at 1 and tripHistoryFragment at 2.
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private ActivityContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The 0 is the number of observed fields; nothing here registers LiveData, so onFieldChange
    // never has a change to report.
    super(component, root, 0, (WeShareCollapsingAppBar) bindings[1],
        (FragmentContainerView) bindings[2]);
    // The -1 lasts only until invalidateAll at the end of the constructor replaces it with 0x1.
    dirtyFlags = -1l;
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 3) {
      // Storing the value without a dirty bit or a rebind is enough, because executeBindings never
      // reads it.
      viewModel = (ContainerViewModel) variable;
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0l;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction or invalidateAll until the next executeBindings clears the bit.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
