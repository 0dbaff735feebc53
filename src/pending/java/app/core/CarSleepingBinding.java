/*
 * Android data binding for the car-sleeping screen. It maps the inflated view tree into fields,
 * embeds an included connecting-to-vehicle binding, and pushes the VehicleAwakeViewModel's
 * connecting state into that binding. Changes are recorded as bits in mDirtyFlags under the object
 * lock. requestRebind schedules executeBindings, which takes and clears the flags and updates only
 * what they mark. Clicks on the body text come back through _internalCallbackOnClick and close the
 * screen through the view model's navigation value.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.we.weshare.R;

public class CarSleepingBinding extends CarSleepingBindingBase implements ClickHandler.ClickListener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final ConnectingToVehicleBinding mboundView0;

  public final View.OnClickListener listener2;

  /**
   * Bit 0x1 marks a new view model and 0x2 a full invalidation. The constructor's invalidateAll
   * replaces the initial -1 with 2.
   */
  public long mDirtyFlags = -1L;

  public CarSleepingBinding(DataBindingComponent param1DataBindingComponent, View param1View) {
    this(param1DataBindingComponent, param1View, ViewDataBinding.mapBindings(param1DataBindingComponent, param1View, 6, sIncludes, sViewsWithIds));
  }

  private CarSleepingBinding(DataBindingComponent param1DataBindingComponent, View param1View, Object[] bindings) {
    // Slots 3 to 5 come from the id table below, slot 2 holds the included layout's binding and
    // slot 0 the root.
    super(param1DataBindingComponent, param1View, 0, (TextView)bindings[1], (TextView)bindings[4], (TextView)bindings[3], (LinearProgressIndicator)bindings[5], (ConstraintLayout)bindings[0]);
    this.carIsSleepingBody.setTag(null);
    this.mboundView0 = (ConnectingToVehicleBinding)bindings[2];
    // the included layout's binding reports to this binding
    if (this.mboundView0 != null)
      this.mboundView0.mContainingBinding = this;
    this.carIsSleepingTitle.setTag(null);
    // Stores this binding on the root view under the dataBinding id, so it can be found from the
    // view.
    param1View.setTag(R.id.dataBinding, this);
    // Click id 1, routed back to _internalCallbackOnClick.
    this.listener2 = (View.OnClickListener)new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // The super call registers no observed fields (0), so no field change can mark this binding
    // dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    long l;
    ConnectingState connectingState;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    VehicleAwakeViewModel vehicleAwakeViewModel = this.mViewModel;
    // The state is read only when the view model bit or the full bit is set. For example, l = 0x1
    // with a view model reads its connectingState, while l = 0x2 with no view model leaves it
    // null.
    if ((l & 0x3L) == 0L || vehicleAwakeViewModel == null) {
      connectingState = null;
    } else {
      connectingState = vehicleAwakeViewModel.connectingState;
    } 
    // The click listener is attached only on a full invalidation.
    if ((l & 0x2L) != 0L)
      this.carIsSleepingBody.setOnClickListener(this.listener2); 
    if ((3L & l) != 0L)
      this.mboundView0.setState(connectingState); 
    this.mboundView0.k();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
    } 
    // Pending work in the included layout also counts as pending here.
    if (this.mboundView0.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment is enough, because 0x2 falls inside every mask the bind pass tests.
      this.mDirtyFlags = 2L;
    } 
    // The included binding keeps its own dirty state, so it has to be invalidated separately.
    this.mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Id 4 is the id setViewModel reports through notifyPropertyChanged; any other id returns
    // false.
    if (4 == paramInt) {
      setViewModel((VehicleAwakeViewModel)paramObject);
      return true;
    } 
    return false;
  }

  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    sIncludes = includedLayouts;
    // The connecting_to_vehicle layout is included inside root slot 0 and fills slot 2.
    includedLayouts.setIncludes(0, new String[] { "connecting_to_vehicle" }, new int[] { 2 }, new int[] { R.layout.connecting_to_vehicle });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.car_is_sleeping_title, 3);
    sViewsWithIds.put(R.id.car_is_sleeping_body, 4);
    sViewsWithIds.put(R.id.progress, 5);
  }

  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
    // The click id is overwritten and reused as a flag for a non-null view model; any click then
    // sets Navigation.Close.
    paramInt = 0;
    VehicleAwakeViewModel vehicleAwakeViewModel = this.mViewModel;
    if (vehicleAwakeViewModel != null)
      paramInt = 1; 
    if (paramInt != 0)
      vehicleAwakeViewModel.navigation.setValue(VehicleAwakeViewModel.Navigation.Close.INSTANCE); 
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner) {
    super.setLifecycleOwner(paramLifecycleOwner);
    // The included layout follows the same lifecycle owner.
    this.mboundView0.setLifecycleOwner(paramLifecycleOwner);
  }

  @Override
  public void setViewModel(VehicleAwakeViewModel paramVehicleAwakeViewModel) {
    this.mViewModel = paramVehicleAwakeViewModel;
    synchronized (this) {
      // Only bit 0x1 is added, so the next pass pushes the new state without reattaching the click
      // listener.
      this.mDirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(4);
    requestRebind();
  }
}
