/*
 * Connects the legal screen's layout to a LegalViewModel. The static table puts the app bar,
 * analytics row and marketing row into binding slots 1 to 3, and the constructor hands them to the
 * superclass and schedules a first bind. setVariable stores the model and requests a rebind, and
 * executeBindings then attaches the two row listeners from whatever model is current.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

import core.LegalViewModel;

/**
 * Binds a LegalViewModel to the legal screen: the marketing and analytics rows call its click
 * handlers. Dirty bits: 0x1 viewModel, 0x2 full rebind.
 */
public class ActivityLegalBinding extends core.ActivityLegalBinding {
  private static final SparseIntArray viewIds;
  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * clears it.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.analyticsItem, 2);
    viewIds.put(R.id.marketingItem, 3);
  }

  public ActivityLegalBinding(DataBindingComponent component, View root) {
    // Four slots: 1 to 3 come from viewIds, and slot 0 is the view whose tag the next constructor
    // clears.
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
  }

  private ActivityLegalBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (WeShareCollapsingAppBar) bindings[1], (View) bindings[2],
        (View) bindings[3]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 is taken; any other id returns false, so the caller can see it was not
    // set.
    if (4 == variableId) {
      viewModel = (LegalViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(4);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Flags are cleared before viewModel is read, so a setVariable arriving afterwards sets them
      // again and schedules another pass.
      dirtyFlags = 0L;
    }
    final LegalViewModel model = viewModel;
    // A null model removes the listener; each lambda captures this pass's model, so a new model
    // takes effect only after the next rebind.
    marketingItem.setOnClickListener(model == null ? null : v -> model.onMarketingClicked());
    analyticsItem.setOnClickListener(model == null ? null : v -> model.onAnalyticsClicked());
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites instead of ORing, so a pending 0x1 bit is dropped; executeBindings does not
      // test the bits.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed here: the superclass got a local field count of 0.
    return false;
  }
}
