/*
 * Binds the trip history fragment's list and empty text to a view model set as variable 3. The two
 * LiveData are read through tripsOf and emptyStateOf, so a subclass can supply them from another
 * view model type. setVariable and field changes set dirty bits and request a rebind.
 * executeBindings then clears the bits, re-reads both values and registers the LiveData in slots 0
 * and 1, so a later change reaches onFieldChange. The bits are 0x1 for trips, 0x2 for the empty
 * state and 0x4 for the view model or a full rebind.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.triphistory.ui.list.TripList;

import java.util.List;

import app.core.Appointment;
import app.core.TripsViewModel2;

/**
 * Variable 3 is the TripsViewModel2; its trips (LiveData field 0) fill the list and its
 * showEmptyState (field 1) shows the empty text. The business list's binding reads the same two
 * from its own view model (tripsOf/emptyStateOf).
 */
public class FragmentPersonalTripHistoryBinding extends app.core.FragmentPersonalTripHistoryBinding {
  private static final SparseIntArray viewIds;
  private long dirtyFlags;
  private Object viewModel;

  static {
    viewIds = new SparseIntArray();
    // The numbers are indexes into the array mapBindings fills, where index 0 is the root, which
    // is why three slots are mapped below.
    viewIds.put(R.id.tripList, 1);
    viewIds.put(R.id.emptyState, 2);
  }

  public FragmentPersonalTripHistoryBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private FragmentPersonalTripHistoryBinding(DataBindingComponent component, View root,
      Object[] bindings) {
    super(component, root, 2, (TextView) bindings[2], (TripList) bindings[1]);
    // Every bit starts set, and the invalidateAll call just below narrows the flags to 0x4.
    dirtyFlags = -1l;
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 3) {
      viewModel = variable;
      synchronized (this) {
        dirtyFlags |= 0x4l;
      }
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    synchronized (this) {
      // Each rebind redraws both views whatever bits were set, so the flags are only cleared here
      // and never tested.
      dirtyFlags = 0l;
    }
    List<Appointment> trips = null;
    Boolean showEmptyState = null;
    // With no view model the list gets null items and the empty text hides, since showEmptyState
    // stays null.
    if (viewModel != null) {
      LiveData<List<Appointment>> tripsData = tripsOf(viewModel);
      updateLiveDataRegistration(0, tripsData);
      trips = tripsData.getValue();
      LiveData<Boolean> emptyData = emptyStateOf(viewModel);
      updateLiveDataRegistration(1, emptyData);
      showEmptyState = emptyData.getValue();
    }
    tripList.setItems(trips);
    // Only a TRUE value shows the text; false, or null before the LiveData has a value, hides it.
    emptyState.setVisibility(Boolean.TRUE.equals(showEmptyState) ? View.VISIBLE : View.GONE);
  }

  @SuppressWarnings("unchecked")
  protected LiveData<List<Appointment>> tripsOf(Object viewModel) {
    return ((TripsViewModel2) viewModel).getTrips();
  }

  @SuppressWarnings("unchecked")
  protected LiveData<Boolean> emptyStateOf(Object viewModel) {
    return (LiveData<Boolean>) (LiveData<?>) ((TripsViewModel2) viewModel).getShowEmptyState();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0l;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4l;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 maps to bit 0x1 and slot 1 to bit 0x2; any other slot reports no change.
    if (localFieldId == 0 || localFieldId == 1) {
      synchronized (this) {
        dirtyFlags |= 1l << localFieldId;
      }
      return true;
    }
    return false;
  }
}
