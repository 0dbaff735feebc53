/*
 * Holds the seven views of one vehicle-list row and a VehicleViewModel slot for a binding
 * subclass. The constructor only stores the views it is passed, and reading the model into them is
 * left to the subclass.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The binding of vehicle_list_item, one row of the vehicle list (its Impl: VehicleRangeBinding). */
public abstract class DataBindingBase2 extends ViewDataBinding {

  public final ImageView vehicleImage;
  public final TextView distanceText;
  public final TextView modelText;
  public final TextView plateText;
  public final TextView rangeLabel;
  public final TextView rangeText;
  public final TextView pluginErrorText;

  /**
   * Starts null; there is no setter here, so only subclasses set it.
   */
  protected VehicleViewModel viewModel;

  /**
   * The binding component is taken as a plain Object and passed on unchanged to ViewDataBinding
   * with the root and local field count.
   */
  public DataBindingBase2(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView vehicleImage,
      TextView distanceText,
      TextView modelText,
      TextView plateText,
      TextView rangeLabel,
      TextView rangeText,
      TextView pluginErrorText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleImage = vehicleImage;
    this.distanceText = distanceText;
    this.modelText = modelText;
    this.plateText = plateText;
    this.rangeLabel = rangeLabel;
    this.rangeText = rangeText;
    this.pluginErrorText = pluginErrorText;
  }
}
