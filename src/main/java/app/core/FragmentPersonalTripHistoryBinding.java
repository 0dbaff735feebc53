package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.triphistory.ui.list.TripList;

/**
 * Binding of fragment_personal_trip_history: the trip list and the text shown when it is empty.
 */
public abstract class FragmentPersonalTripHistoryBinding extends ViewDataBinding {
  public final TextView emptyState;
  public final TripList tripList;

  public FragmentPersonalTripHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView emptyState, TripList tripList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.tripList = tripList;
  }
}
