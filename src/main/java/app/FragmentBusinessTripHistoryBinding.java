package app;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.core.Appointment;
import app.core.BusinessTripsViewModel;

/**
 * Binding of fragment_business_trip_history (the same views as the personal list): variable 3 is
 * the BusinessTripsViewModel; its trips fill the list and its isEmptyTrips shows the empty text.
 */
public class FragmentBusinessTripHistoryBinding extends FragmentPersonalTripHistoryBinding {

  public FragmentBusinessTripHistoryBinding(DataBindingComponent component, View root) {
    super(component, root);
  }

  @Override
  @SuppressWarnings("unchecked")
  protected LiveData<List<Appointment>> tripsOf(Object viewModel) {
    return (LiveData<List<Appointment>>) (LiveData<?>) ((BusinessTripsViewModel) viewModel).getTrips();
  }

  @Override
  protected LiveData<Boolean> emptyStateOf(Object viewModel) {
    return ((BusinessTripsViewModel) viewModel).isEmptyTrips();
  }
}
