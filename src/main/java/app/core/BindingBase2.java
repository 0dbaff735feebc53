/*
 * Abstract base for a business trip row's binding. It stores the row's nine text views and the
 * ModelBinding item that gets bound, giving typed access to each field of the row.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of business_trip_item: the texts of a business trip's row and the row's ModelBinding.
 */
public abstract class BindingBase2 extends ViewDataBinding {
  /**
   * The fields follow the constructor's parameter order, which is not start-to-end order: the end
   * address comes before the start address.
   */
  public final TextView businessNameText;
  public final TextView startDateText;
  public final TextView endAddressText;
  public final TextView durationText;
  public final TextView endTimeText;
  public final TextView vehicleModelText;
  public final TextView startAddressText;
  public final TextView startTimeText;
  public final TextView vehiclePlateText;
  /**
   * The row's item, which stays null until something sets it; only subclasses can reach it.
   */
  protected ModelBinding item;

  protected BindingBase2(Object bindingComponent, View root, int localFieldCount,
      TextView businessNameText, TextView startDateText, TextView endAddressText,
      TextView durationText, TextView endTimeText, TextView vehicleModelText,
      TextView startAddressText, TextView startTimeText, TextView vehiclePlateText) {
    // Only the views are stored here, and the item is left for a subclass to set.
    super(bindingComponent, root, localFieldCount);
    this.businessNameText = businessNameText;
    this.startDateText = startDateText;
    this.endAddressText = endAddressText;
    this.durationText = durationText;
    this.endTimeText = endTimeText;
    this.vehicleModelText = vehicleModelText;
    this.startAddressText = startAddressText;
    this.startTimeText = startTimeText;
    this.vehiclePlateText = vehiclePlateText;
  }
}
