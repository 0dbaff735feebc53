/*
 * Drives the city picker: the list adapter receives the cities, and the submit button takes its
 * state from getFabState and calls saveSelectedCity on click. Each pass reads both LiveData and
 * re-registers them in slots 0 and 1. The click listener is replaced only when the view model
 * changed or everything was invalidated.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;

import java.util.List;

import app.core.CityAdapter;
import app.core.CityListItem;
import app.core.RegistrationCityViewModel;

/**
 * Binds a RegistrationCityViewModel (variable 4) to activity_city_selection: the list shows
 * getCities() in the screen's CityAdapter, the button follows getFabState() and saves the
 * selected city. Dirty bits: 0x1-0x2 LiveData slots 0-1, 0x4 viewModel, 0x8 full rebind.
 */
public class CitySelectionBinding extends app.core.ActivityCitySelectionBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.city_list, 2);
    viewIds.put(R.id.city_submit, 3);
  }

  public CitySelectionBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIds));
  }

  private CitySelectionBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The root LinearLayout is itself slot 0 and is handed to the base; the two observed fields
    // match the two LiveData slots.
    super(component, root, 2, (LinearLayout) bindings[0], (Toolbar) bindings[1], (RecyclerView) bindings[2],
        (LoadingFAB) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // The layout manager is set once here, before any pass, because a RecyclerView without one
    // lays out no items.
    cityList.setLayoutManager(new LinearLayoutManager(root.getContext()));
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (4 == variableId) {
      viewModel = (RegistrationCityViewModel) variable;
      rebindVariable(0x4L, 4);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    final RegistrationCityViewModel model = viewModel;
    LiveData<List<CityListItem>> cities = model != null ? model.getCities() : null;
    LiveData<LoadingFAB.State> fab = model != null ? model.getFabState() : null;
    updateLiveDataRegistration(0, cities);
    updateLiveDataRegistration(1, fab);
    List<CityListItem> items = cities != null ? cities.getValue() : null;
    // Only an attached CityAdapter receives items; a null list or a different adapter keeps what
    // was shown before.
    if (items != null && cityList.getAdapter() instanceof CityAdapter) {
      ((CityAdapter) cityList.getAdapter()).setItems(items);
    }
    LoadingFAB.State state = fab != null ? fab.getValue() : null;
    // A null state leaves the button in its last state.
    if (state != null) {
      citySubmit.setState(state);
    }
    // 0xc covers the view-model bit 0x4 and the full-rebind bit 0x8; a pass with only 0x2 gives
    // 0x2 & 0xc = 0, so the listener from the earlier pass stays.
    if ((flags & 0xcL) != 0) {
      // The lambda captures this pass's model; a null model removes the click action.
      citySubmit.setOnClickListener(model == null ? null : v -> model.saveSelectedCity());
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x8L);
  }

}
