/*
 * Concrete selector binding. The constructor maps the two tagged text views, passes them up with
 * two LiveData slots and schedules a full bind. executeBindings clears every dirty bit and
 * re-registers both LiveData so their changes trigger another pass. It then copies their current
 * values into the texts and replaces the root's click listener.
 */
package com.we.weshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;

import app.core.FlagViewModel;

/**
 * Binds FlagViewModel's titleLive (the dial code) and descriptionLive (the region) to the two
 * texts; a tap on the selector asks its fragment to open the country list. Dirty bits: 0x1-0x2 LiveData slots 0-1, 0x4 viewModel, 0x8 full rebind.
 */
public class FragmentCountryCodeSelectorBindingImpl extends FragmentCountryCodeSelectorBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.country_code, 1);
    viewIds.put(R.id.country_iso, 2);
  }

  public FragmentCountryCodeSelectorBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private FragmentCountryCodeSelectorBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 2, (TextView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(FlagViewModel viewModel) {
    this.mViewModel = viewModel;
    // executeBindings clears this same field under the same lock, so the bit cannot be lost
    // between the two calls.
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The model is set only through setViewModel; no generic variable id is accepted here.
    return false;
  }

  @Override
  public void executeBindings() {
    // All bits are cleared at once, so each pass rebinds every view whichever bit was set.
    synchronized (this) {
      dirtyFlags = 0L;
    }
    FlagViewModel model = mViewModel;
    LiveData<String> title = model != null ? model.getTitleLive() : null;
    LiveData<String> description = model != null ? model.getDescriptionLive() : null;
    updateLiveDataRegistration(0, title);
    updateLiveDataRegistration(1, description);
    countryCode.setText(title != null ? title.getValue() : null);
    countryIso.setText(description != null ? description.getValue() : null);
    // With a null model the listener is removed, so taps do nothing until a model is set.
    getRoot().setOnClickListener(model == null ? null
        : v -> model.getStateChannel().setValue(FlagViewModel.ShowCountrySelectionIntent.INSTANCE));
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x8L);
  }

}
