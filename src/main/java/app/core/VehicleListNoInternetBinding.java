package app.core;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

/**
 * Binding of the included layout vehicle_list_no_internet, which binds no views or variables: only its root, whose
 * visibility the containing activity_vehicle_list binding sets.
 */
public class VehicleListNoInternetBinding extends ViewDataBinding {

  public VehicleListNoInternetBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }
}
