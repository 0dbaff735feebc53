/*
 * Binds the help list to a HelpViewModel using its own dirty bits: 1 for a change of the items
 * LiveData in slot 0, 2 for a new model, and 4 for a full rebind. executeBindings takes and clears
 * the bits under a lock and passes the items' current value to the list. It sets the model as
 * click listener only when bit 2 is among the taken bits.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.help.main.list.HelpList;

import java.util.List;

/**
 * Binding of activity_help: the collapsing app bar and the help list, which shows the view
 * model's help items and hands their taps to the view model (variable 3).
 */
public class ActivityHelpBinding extends ViewDataBinding {
  private static final SparseIntArray viewIds;
  public final WeShareCollapsingAppBar appBar;
  public final HelpList helpList;
  private HelpViewModel viewModel;
  private long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.helpList, 2);
  }

  public ActivityHelpBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private ActivityHelpBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1);
    appBar = (WeShareCollapsingAppBar) bindings[1];
    helpList = (HelpList) bindings[2];
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != 3) {
      return false;
    }
    viewModel = (HelpViewModel) variable;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    requestRebind();
    return true;
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    HelpViewModel model = viewModel;
    // With no view model the pass ends here, leaving the list and slot 0's observation as they
    // were.
    if (model == null) {
      return;
    }
    LiveData<List<HelpConfigItem>> items = model.getHelpItems();
    updateLiveDataRegistration(0, items);
    // For example, a model set after construction gives 4 | 2 = 6, and 6 & 2 = 2, so the listener
    // is set; an items change alone gives 1 and keeps the old listener.
    if ((flags & 2) != 0) {
      helpList.setItemClickListener(model);
    }
    // getValue is null until the LiveData holds a value.
    helpList.setItems(items.getValue());
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true after setting bit 1 lets the library schedule a rebind.
    if (localFieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 1;
    }
    return true;
  }
}
