package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.we.weshare.R;

/**
 * Binding of the included layout vehicle_list_no_internet, which binds no views or variables: only its root, whose
 * visibility the containing activity_vehicle_list binding sets.
 */
public class VehicleListNoInternetBinding extends NoVariableBinding {

  public VehicleListNoInternetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }
}
