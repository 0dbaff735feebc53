/*
 * Exposes the vehicle list layout's views and a protected VehicleListViewModel field, all assigned
 * once in the constructor. Two of the fields are bindings themselves, so the views of the empty
 * and no-internet states are reached through those objects.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.rental.listview.VehicleList;
import com.we.weshare.rental.listview.VehicleListViewModel;

public abstract class ActivityVehicleListBinding extends ViewDataBinding {

  /**
   * Typed as a binding, not a view, so callers go through its own fields to reach the views
   * inside.
   */
  public final VehicleListEmptyBinding vehicleListEmpty;
  public final VehicleListNoInternetBinding vehicleListNoInternet;
  public final Toolbar toolbar;
  public final VehicleList vehicleList;
  public final TextView vehicleListTitle;

  /**
   * Null until a subclass assigns it.
   */
  protected VehicleListViewModel viewModel;

  public ActivityVehicleListBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      VehicleListEmptyBinding vehicleListEmpty,
      VehicleListNoInternetBinding vehicleListNoInternet,
      Toolbar toolbar,
      VehicleList vehicleList,
      TextView vehicleListTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleListEmpty = vehicleListEmpty;
    this.vehicleListNoInternet = vehicleListNoInternet;
    this.toolbar = toolbar;
    this.vehicleList = vehicleList;
    this.vehicleListTitle = vehicleListTitle;
  }
}
