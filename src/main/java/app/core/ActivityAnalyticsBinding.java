/*
 * Keeps the analytics consent switch and its view model in step both ways. Each pass reads the
 * tracking flag from LiveData slot 0 into the switch. A pass after a new view model or a full
 * invalidation also installs a listener that sends user changes back to setTrackingEnabled.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

import core.AnalyticsViewModel;

/**
 * Binds a AnalyticsViewModel to the analytics consent screen: the switch shows getTrackingEnabled (LiveData slot 0) and
 * hands a change to setTrackingEnabled. Dirty bits: 0x1 slot 0, 0x2 viewModel, 0x4 full rebind.
 */
public class ActivityAnalyticsBinding extends core.ActivityAnalyticsBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.trackingSwitch, 2);
  }

  public ActivityAnalyticsBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private ActivityAnalyticsBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1, (WeShareCollapsingAppBar) bindings[1], (SwitchCompat) bindings[2]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      viewModel = (AnalyticsViewModel) variable;
      rebindVariable(0x2L, 4);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    final AnalyticsViewModel model = viewModel;
    LiveData<Boolean> checkedData = model != null ? model.getTrackingEnabled() : null;
    updateLiveDataRegistration(0, checkedData);
    // safeUnbox turns a missing value into false, so the switch shows off until the LiveData has
    // one.
    boolean checked = checkedData != null && safeUnbox(checkedData.getValue());
    // Setting the switch only on a real change matters: a change fires the listener, which echoes
    // the value to setTrackingEnabled.
    if (trackingSwitch.isChecked() != checked) {
      trackingSwitch.setChecked(checked);
    }
    // Only the view model bit 0x2 or the full bit 0x4 reinstalls the listener; a LiveData change
    // alone gives 0x1 & 0x6 = 0 and keeps the old one.
    if ((flags & 0x6L) != 0) {
      trackingSwitch.setOnCheckedChangeListener(model == null ? null : (button, isChecked) -> model.setTrackingEnabled(isChecked));
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x4L);
  }

}
