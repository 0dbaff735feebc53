/*
 * Feeds the country list from its view model. setViewModel raises the view-model bit and schedules
 * a pass, and each executeBindings re-registers the items LiveData in slot 0 and hands its current
 * list to the RecyclerView's adapter. The adapter is attached from outside the binding; until a
 * Submittable one is present, lists are skipped and appear only on a later pass.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import java.util.List;

import app.core.CountryCodeViewModel;
import app.core.CountryListItem;
import app.core.Submittable;

/**
 * Binds CountryCodeViewModel's items to the country list's adapter (a Submittable). Dirty bits:
 * 0x1 LiveData slot 0, 0x2 viewModel, 0x4 full rebind.
 */
public class ActivityCountryCodeSelectionBinding extends com.we.weshare.databinding.ActivityCountryCodeSelectionBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.country_list, 2);
  }

  public ActivityCountryCodeSelectionBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus toolbar and country_list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private ActivityCountryCodeSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (Toolbar) bindings[1], (RecyclerView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setViewModel(CountryCodeViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Rejects every id, so the view model reaches this binding only through setViewModel.
    return false;
  }

  @Override
  public void executeBindings() {
    takeDirtyFlags();
    CountryCodeViewModel model = mViewModel;
    LiveData<List<CountryListItem>> items = model != null ? model.getItems() : null;
    // Registering on each pass lets a new view model swap the observed LiveData; a null value
    // drops the observation in slot 0.
    updateLiveDataRegistration(0, items);
    List<CountryListItem> list = items != null ? items.getValue() : null;
    // A null list leaves whatever the adapter last held.
    if (list != null && countryList.getAdapter() instanceof Submittable) {
      ((Submittable) countryList.getAdapter()).submit(list);
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x4L);
  }
}
