/*
 * Data binding that shows one appointment's business details across nine text views. setVariable
 * registers the ModelBinding item as observed local field 0, so a whole-object change reported
 * through onFieldChange sets bit 0x1 just as reassigning the item does. executeBindings copies and
 * clears the dirty bits under the lock. If either bit is set, it reads every value from the item's
 * model and writes all nine views together. A null item or model leaves every value null and
 * clears the texts.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.we.weshare.R;

/**
 * Binds an item whose model is an Appointment.Business to a row of ten text views. Bit 0x1 means
 * the item changed; bit 0x2 means full invalidation.
 */
public class ItemDetailBinding extends BindingBase2 {
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  public ItemDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Ten views are mapped with no id map: slot 0 holds the root ConstraintLayout and slots 1 to 9
    // hold the text views passed to the superclass.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
  }

  private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass's local field count of 1 reserves observer slot 0 for the item.
    super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[9],
        (TextView) bindings[5], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[4],
        (TextView) bindings[6], (TextView) bindings[3]);
    businessNameText.setTag(null);
    startDateText.setTag(null);
    endAddressText.setTag(null);
    durationText.setTag(null);
    endTimeText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    vehicleModelText.setTag(null);
    startAddressText.setTag(null);
    startTimeText.setTag(null);
    vehiclePlateText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      ModelBinding modelBinding = (ModelBinding) variable;
      // Registering before assigning moves the observer from the old item to the new one, or
      // removes it when variable is null, so a replaced item no longer triggers rebinds.
      updateRegistration(0, modelBinding);
      item = modelBinding;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(3);
      requestRebind();
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public void executeBindings() {
    TextResource businessText2 = null;
    TextResource durationTextResource = null;
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String appointmentBusinessVehiclePlate = null;
    java.lang.String appointmentBusinessVehicleModel = null;
    java.lang.String appointmentBusinessEndTime = null;
    java.lang.String appointmentBusinessEndAddress = null;
    java.lang.String appointmentBusinessStartTime = null;
    java.lang.String appointmentBusinessStartDate = null;
    java.lang.String appointmentBusinessStartAddress = null;
    Appointment.Business appointmentBusiness = null;
    ModelBinding modelBinding = item;
    // Both bits lead to the same full read because every view depends only on the item.
    if ((dirtyFlags & (0x3L)) != (0)) {

      // A model that is not an Appointment.Business throws ClassCastException here.
      if (modelBinding != null) {
        // read modelBinding.model
        appointmentBusiness = (Appointment.Business) modelBinding.getModel();
      }

      if (appointmentBusiness != null) {
        // read modelBinding.model.startAddress
        appointmentBusinessStartAddress = appointmentBusiness.getStartAddress();
        // read modelBinding.model.businessName
        businessText2 = appointmentBusiness.getBusinessName();
        // read modelBinding.model.duration
        durationTextResource = appointmentBusiness.getDuration();
        // read modelBinding.model.startTime
        appointmentBusinessStartTime = appointmentBusiness.getStartTime();
        // read modelBinding.model.endAddress
        appointmentBusinessEndAddress = appointmentBusiness.getEndAddress();
        // read modelBinding.model.vehicleModel
        appointmentBusinessVehicleModel = appointmentBusiness.getVehicleModel();
        // read modelBinding.model.startDate
        appointmentBusinessStartDate = appointmentBusiness.getStartDate();
        // read modelBinding.model.vehiclePlate
        appointmentBusinessVehiclePlate = appointmentBusiness.getVehiclePlate();
        // read modelBinding.model.endTime
        appointmentBusinessEndTime = appointmentBusiness.getEndTime();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The business name and duration are TextResource values, resolved against the row's context
      // (null clears the text) rather than set as plain Strings.
      this.businessNameText.setText(businessText2 == null ? null : businessText2.resolve(getRoot().getContext()));
      // TextViewBindingAdapter.setText skips the update when the view already shows the same text,
      // so rebinding an unchanged item leaves these views alone.
      TextViewBindingAdapter.setText(this.startDateText, appointmentBusinessStartDate);
      TextViewBindingAdapter.setText(this.endAddressText, appointmentBusinessEndAddress);
      this.durationText.setText(durationTextResource == null ? null : durationTextResource.resolve(getRoot().getContext()));
      TextViewBindingAdapter.setText(this.endTimeText, appointmentBusinessEndTime);
      TextViewBindingAdapter.setText(this.vehicleModelText, appointmentBusinessVehicleModel);
      TextViewBindingAdapter.setText(this.startAddressText, appointmentBusinessStartAddress);
      TextViewBindingAdapter.setText(this.startTimeText, appointmentBusinessStartTime);
      TextViewBindingAdapter.setText(this.vehiclePlateText, appointmentBusinessVehiclePlate);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        // Local field 0 is the only registered slot, so the cast matches the ModelBinding that
        // setVariable registered.
        return onChangeModelBinding(((ModelBinding) object), fieldId);
      }
    }
    return false;
  }

  private boolean onChangeModelBinding(ModelBinding modelBinding, int fieldId) {
    // Only fieldId 0, the all-properties notification, marks the row dirty; a change to any single
    // property returns false and causes no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
