package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.we.weshare.R;

/**
 * Binding of the included layout vehicle_list_empty, which binds no views or variables: only its root, whose
 * visibility the containing activity_vehicle_list binding sets.
 */
public class VehicleListEmptyBinding extends NoVariableBinding {

  public VehicleListEmptyBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }
}
