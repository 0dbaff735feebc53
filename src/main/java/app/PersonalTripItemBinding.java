/*
 * Fills one personal trip row from its item. Setting the item registers it as observed field 0,
 * and both that and a later change of the item set bit 0x1 and request a rebind. executeBindings
 * clears the flags, takes the item's model as an Appointment.Personal and writes all ten texts at
 * once. Two of those texts are resolved from text resources with the root's context.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import app.core.Appointment;
import app.core.ModelBinding;
import app.core.TextResource;

/**
 * Binding of personal_trip_item: variable 3 is the row's ModelBinding (observed as field 0), whose
 * model is an Appointment.Personal shown in ten texts.
 */
public class PersonalTripItemBinding extends ViewDataBinding {
  private static final SparseIntArray viewIds;
  public final TextView startDateText;
  public final TextView startTimeText;
  public final TextView endTimeText;
  public final TextView startAddressText;
  public final TextView endAddressText;
  public final TextView durationText;
  public final TextView vehicleModelText;
  public final TextView vehiclePlateText;
  public final TextView priceText;
  public final TextView additionalFeeText;
  /**
   * Bit 0x1 means the item or its observed fields changed; 0x2 is the full rebind that
   * invalidateAll sets.
   */
  private long dirtyFlags;
  private ModelBinding item;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.startDateText, 1);
    viewIds.put(R.id.startTimeText, 2);
    viewIds.put(R.id.endTimeText, 3);
    viewIds.put(R.id.startAddressText, 4);
    viewIds.put(R.id.endAddressText, 5);
    viewIds.put(R.id.durationText, 6);
    viewIds.put(R.id.vehicleModelText, 7);
    viewIds.put(R.id.vehiclePlateText, 8);
    viewIds.put(R.id.priceText, 9);
    viewIds.put(R.id.additionalFeeText, 10);
  }

  public PersonalTripItemBinding(DataBindingComponent component, View root) {
    // Eleven slots: the root at 0 and the ten texts at 1 to 10.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIds));
  }

  private PersonalTripItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 1);
    startDateText = (TextView) bindings[1];
    startTimeText = (TextView) bindings[2];
    endTimeText = (TextView) bindings[3];
    startAddressText = (TextView) bindings[4];
    endAddressText = (TextView) bindings[5];
    durationText = (TextView) bindings[6];
    vehicleModelText = (TextView) bindings[7];
    vehiclePlateText = (TextView) bindings[8];
    priceText = (TextView) bindings[9];
    additionalFeeText = (TextView) bindings[10];
    dirtyFlags = -1l;
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // invalidateAll replaces the flags with 0x2 and schedules the first binding.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 3 is taken. For it, updateRegistration swaps the observed object, so changes to an
    // old item no longer rebind this row.
    if (variableId == 3) {
      item = (ModelBinding) variable;
      updateRegistration(0, item);
      synchronized (this) {
        dirtyFlags |= 0x1l;
      }
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flags are cleared before the model is read. A change that arrives while the texts are
      // being written sets a bit again and gets its own rebind.
      dirtyFlags = 0l;
    }
    Appointment.Personal trip = null;
    if (item != null) {
      // The model must be an Appointment.Personal, or this cast throws.
      trip = (Appointment.Personal) item.getModel();
    }
    // With no item or no model, the texts keep whatever they showed before.
    if (trip == null) {
      return;
    }
    startDateText.setText(trip.getStartDate());
    startTimeText.setText(trip.getStartTime());
    endTimeText.setText(trip.getEndTime());
    startAddressText.setText(trip.getStartAddress());
    endAddressText.setText(trip.getEndAddress());
    durationText.setText(resolve(trip.getDuration()));
    vehicleModelText.setText(trip.getVehicleModel());
    vehiclePlateText.setText(trip.getVehiclePlate());
    priceText.setText(trip.getPrice());
    additionalFeeText.setText(resolve(trip.getAdditionalFee()));
  }

  private String resolve(TextResource text) {
    // Duration and additional fee are TextResources, which are turned into strings with the root
    // view's context.
    return text.resolve(getRoot().getContext());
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
      dirtyFlags = 0x2l;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0, the item, is the only field. Returning true makes the library request a rebind.
    if (localFieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
}
