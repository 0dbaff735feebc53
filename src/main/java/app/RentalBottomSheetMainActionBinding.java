package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import app.core.FragmentRentalBottomSheetMainActionBinding;
import app.core.DispatchingClickListener;
import app.core.Journey;
import app.core.OpenCarViewModel;
import app.core.Rental;
import app.core.ReserveActionButtonBinding;
import app.core.ReserveCarViewModel;

/**
 * The fragment_rental_bottom_sheet_main_action binding of an OpenCarViewModel (variable 1): slot 0
 * its rental, 1 isUnlocking, 2 its router's (the reserve view model's) uiState, 3 the router's
 * loading. The account button takes the router. The reserve button stands for a vehicle selected
 * while the account button has no title of its own (an account that may reserve); opening the car
 * for a booked journey; ending the stopover while the journey is in one; locking the car (the end of
 * the rental) while the trip runs.
 */
public class RentalBottomSheetMainActionBinding extends FragmentRentalBottomSheetMainActionBinding {
  private static final long VIEW_MODEL = 1L << 4;
  private static final long FULL = 1L << 5;
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    includes.setIncludes(0, new String[] {"register_reserve_action_button"}, new int[] {1},
        new int[] {R.layout.register_reserve_action_button});
    viewIds.put(R.id.rental_action_reserve_button, 2);
    viewIds.put(R.id.rental_action_open_car_button, 3);
    viewIds.put(R.id.rental_action_end_stopover_button, 4);
    viewIds.put(R.id.rental_action_lock_button, 5);
  }

  public RentalBottomSheetMainActionBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, viewIds));
  }

  private RentalBottomSheetMainActionBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 4, (ReserveActionButtonBinding) bindings[1], (Button) bindings[2], (Button) bindings[3], (Button) bindings[4],
        (Button) bindings[5]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    reserveButton.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.getRouter().onReserveClicked();
    });
    openCarButton.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.onOpenCarClicked();
    });
    endStopoverButton.setOnClickListener(v -> {
      Journey journey = mViewModel != null ? journeyOf(mViewModel.getRental().getValue()) : null;
      if (journey != null && journey.getVehicle() != null) mViewModel.observeStopOver(journey.getVehicle());
    });
    invalidateAll();
  }

  @Override
  public void setViewModel(OpenCarViewModel viewModel) {
    mViewModel = viewModel;
    rebindVariable(VIEW_MODEL, 1);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 1) {
      setViewModel((OpenCarViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    reserveActionLayout.setLifecycleOwner(lifecycleOwner);
  }

  private static Journey journeyOf(Rental rental) {
    return rental instanceof Rental.Reserved ? ((Rental.Reserved) rental).getJourney() : null;
  }

  @Override
  protected void executeBindings() {
    long flags = takeDirtyFlags();
    OpenCarViewModel viewModel = mViewModel;
    ReserveCarViewModel router = viewModel != null ? viewModel.getRouter() : null;
    LiveData<Rental> rental = viewModel != null ? viewModel.getRental() : null;
    LiveData<Boolean> unlocking = viewModel != null ? viewModel.isUnlocking() : null;
    LiveData<ReserveCarViewModel.ReserveUiState> uiState = router != null ? router.getUiState() : null;
    LiveData<Boolean> loading = router != null ? router.getLoading() : null;
    updateLiveDataRegistration(0, rental);
    updateLiveDataRegistration(1, unlocking);
    updateLiveDataRegistration(2, uiState);
    updateLiveDataRegistration(3, loading);
    if ((flags & (VIEW_MODEL | FULL)) != 0) {
      reserveActionLayout.setViewModel(router);
      lockButton.setOnClickListener(viewModel != null ? new DispatchingClickListener(viewModel, 10) : null);
    }
    Rental current = rental != null ? rental.getValue() : null;
    ReserveCarViewModel.ReserveUiState state = uiState != null ? uiState.getValue() : null;
    boolean busy = loading != null && Boolean.TRUE.equals(loading.getValue());
    boolean reservable = current instanceof Rental.VehicleSelected && state != null && state.getTitleRes() == null;
    reserveButton.setVisibility(reservable ? View.VISIBLE : View.GONE);
    reserveButton.setEnabled(!busy);
    Journey journey = journeyOf(current);
    boolean inStopover = journey != null && journey.getStatus() == Journey.JourneyStatus.IN_STOPOVER;
    boolean unlockingNow = unlocking != null && Boolean.TRUE.equals(unlocking.getValue());
    openCarButton.setVisibility(journey != null && journey.isBookPending() ? View.VISIBLE : View.GONE);
    openCarButton.setEnabled(!unlockingNow);
    endStopoverButton.setVisibility(inStopover ? View.VISIBLE : View.GONE);
    endStopoverButton.setEnabled(!unlockingNow);
    lockButton.setVisibility(journey != null && journey.isInTrip() ? View.VISIBLE : View.GONE);
    executeBindingsOn(reserveActionLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    return super.hasPendingBindings() || reserveActionLayout.hasPendingBindings();
  }

  @Override
  public void invalidateAll() {
    invalidateAll(FULL);
    reserveActionLayout.invalidateAll();
  }
}
