/*
 * Binds the help tag screen's HelpTagView to a ContentViewModel. setVariable stores the model
 * under id 4, sets bit 2 and requests a rebind. A change of the tags LiveData in slot 0 sets bit 1
 * through onFieldChange, and invalidateAll replaces the bits with 4. executeBindings clears the
 * bits without reading them and redraws the tags on every pass.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.help.view.HelpTagView;

import java.util.List;

/**
 * Binding of activity_help_tag: its HelpTagView shows the view model's help tags (variable 4,
 * ContentViewModel).
 */
public class ActivityHelpTagBinding extends ViewDataBinding {
  private static final SparseIntArray viewIds;
  public final HelpTagView helpTagView;
  private ContentViewModel viewModel;
  private long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.helpTagView, 1);
  }

  public ActivityHelpTagBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIds));
  }

  private ActivityHelpTagBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1);
    helpTagView = (HelpTagView) bindings[1];
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId != 4) {
      return false;
    }
    viewModel = (ContentViewModel) variable;
    synchronized (this) {
      dirtyFlags |= 2;
    }
    requestRebind();
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    ContentViewModel model = viewModel;
    if (model == null) {
      // With no view model the bits are already cleared, and the view and slot 0 stay as they
      // were.
      return;
    }
    LiveData<List<HelpConfigItem>> tags = model.getHelpTags();
    updateLiveDataRegistration(0, tags);
    // Passes the current value, which is null until the LiveData holds one.
    helpTagView.setData(tags.getValue());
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
    // Slot 0 is the only slot here; returning true after setting bit 1 makes the library rebind.
    if (localFieldId != 0) {
      return false;
    }
    synchronized (this) {
      dirtyFlags |= 1;
    }
    return true;
  }
}
