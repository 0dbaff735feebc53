/*
 * Android data binding for the rental info bottom sheet. It maps 17 view slots into fields and
 * keeps them in step with six LiveData values on RentalInfoViewModel. A LiveData change, a new
 * view model or a full invalidation each sets its own bit in mDirtyFlags under the object lock.
 * requestRebind later runs executeBindings, which takes and clears the flags, re-registers and
 * reads only the LiveData whose bits are set, and updates the views tied to them. Two click
 * handlers route back through _internalCallbackOnClick.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import com.we.weshare.R;
import com.we.weshare.help.view.HelpTagView;
import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel;

import java.util.List;

public class RentalInfoBinding extends RentalInfoBindingBase implements ClickHandler.ClickListener {
  /**
   * Slots for views located by id rather than by binding tag; every other slot is found by its tag
   * during mapBindings.
   */
  public static final SparseIntArray sViewsWithIds;
  
  /**
   * Click id 1, set on tvChangeProfile; it opens the package selector.
   */
  public final View.OnClickListener mCallback13;
  
  /**
   * Click id 2, set on actionButton; it tracks the tap and posts ShowMoreInfo.
   */
  public final View.OnClickListener mCallback14;
  
  /**
   * Bits 0x1 to 0x20 track the six LiveData slots in order, 0x40 marks a new view model and 0x80 a
   * full invalidation. The constructor's invalidateAll replaces the initial -1 with 0x80.
   */
  public long mDirtyFlags = -1L;
  
  public RentalInfoBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 17, null, sViewsWithIds));
  }
  
  private RentalInfoBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] bindings) {
    // The 6 is the number of LiveData slots that onFieldChange and updateLiveDataRegistration
    // index.
    super(paramDataBindingComponent, paramView, 6, (LinearLayout)bindings[11], (TextView)bindings[4], (TextView)bindings[7], (TextView)bindings[16], (ImageView)bindings[12], (TextView)bindings[13], (TextView)bindings[10], (TextView)bindings[3], (TextView)bindings[6], (View)bindings[5], (TextView)bindings[9], (TextView)bindings[8], (TextView)bindings[2], (TextView)bindings[1], (LinearLayout)bindings[15], (HelpTagView)bindings[14]);
    this.actionButton.setTag(null);
    this.chargingText.setTag(null);
    this.planView.setTag(null);
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.statusView.setTag(null);
    this.tvHeader.setTag(null);
    this.tvChangeProfile.setTag(null);
    this.tvDetailOne.setTag(null);
    this.tvDetailTwo.setTag(null);
    this.progressOne.setTag(null);
    this.progressTwo.setTag(null);
    this.viewTag.setTag(null);
    // Stores this binding on the root view, so it can be looked up from the view.
    paramView.setTag(R.id.dataBinding, this);
    this.mCallback13 = (View.OnClickListener)new ClickHandler(this, 1);
    this.mCallback14 = (View.OnClickListener)new ClickHandler(this, 2);
    invalidateAll();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    boolean bool = false;
    // Each observed slot maps to one dirty bit: slot n sets 1 << n. For example, a vehicleState
    // change (slot 2) sets 0x4. Only field id 0, the whole value, counts; any other field id
    // returns false.
    if (paramInt1 != 0) {
      if (paramInt1 != 1) {
        if (paramInt1 != 2) {
          if (paramInt1 != 3) {
            if (paramInt1 != 4) {
              if (paramInt1 != 5)
                return false; 
              LiveData liveData = (LiveData)paramObject;
              if (paramInt2 == 0) {
                synchronized (this) {
                  this.mDirtyFlags |= 0x20L;
                  bool = true;
                } 
              } 
              return bool;
            } 
            MutableLiveData liveValue = (MutableLiveData)paramObject;
            if (paramInt2 == 0) {
              synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                bool = true;
              } 
            } 
            return bool;
          } 
          MutableLiveData liveValue = (MutableLiveData)paramObject;
          if (paramInt2 == 0) {
            synchronized (this) {
              this.mDirtyFlags |= 0x8L;
              bool = true;
            } 
          } 
          return bool;
        } 
        LiveData liveData = (LiveData)paramObject;
        if (paramInt2 == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            bool = true;
          } 
        } 
        return bool;
      } 
      LiveData liveData = (LiveData)paramObject;
      if (paramInt2 == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 0x2L;
          bool = true;
        } 
      } 
      return bool;
    } 
    MutableLiveData liveValue = (MutableLiveData)paramObject;
    if (paramInt2 == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        bool = true;
      } 
    } 
    return bool;
  }
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_info_linear_layout, 15);
    sViewsWithIds.put(R.id.bottomSheetInfoChangeProfile, 16);
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.mDirtyFlags != 0L);
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment: 0x80 alone hits every mask in executeBindings, so other pending bits
      // would add nothing.
      this.mDirtyFlags = 128L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject) {
    // Id 4 is the id setViewModel passes to notifyPropertyChanged.
    if (4 == paramInt) {
      setViewModel((RentalInfoViewModel)paramObject);
      return true;
    } 
    return false;
  }
  
  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView) {
    // Either click is ignored while no view model is set.
    if (paramInt != 1) {
      if (paramInt == 2) {
        RentalInfoViewModel rentalInfoViewModel = this.mViewModel;
        if (rentalInfoViewModel != null) {
          // The tap is tracked before the event is posted.
          rentalInfoViewModel.tracker.track(TrackingEvent.LinkChangeTap.INSTANCE, ScreenRoute.BottomSheet.INSTANCE);
          rentalInfoViewModel.events.setValue(RentalInfoViewModel.RentalInfoEvent.ShowMoreInfo.INSTANCE);
        } 
      } 
    } else {
      RentalInfoViewModel rentalInfoViewModel = this.mViewModel;
      if (rentalInfoViewModel != null)
        rentalInfoViewModel.openPackageSelector(false); 
    } 
  }
  
  @Override
  public void executeBindings() {
    long l;
    synchronized (this) {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    } 
    RentalInfoViewModel rentalInfoViewModel = this.mViewModel;
    List helpTags;
    DrawableProvider drawableProvider;
    ExpiryDateFormatter expiryDateFormatter;
    CurrencyFormatter currencyFormatter;
    RentalState rentalState;
    boolean specialZoneVisible;
    ScreenRoute screenRoute;
    TextResource textResource;
    // 0xFF covers every bit. When none is set, all bound values stay null or false.
    if ((0xFFL & l) != 0L) {
      // Each mask pairs one LiveData bit with 0x40 and 0x80, so a new view model or a full rebind
      // re-reads every value. For example, l = 0x40 re-registers all six, while l = 0x1 touches
      // only helpTags.
      if ((l & 0xC1L) != 0L) {
        LiveData helpTagsData;
        if (rentalInfoViewModel != null) {
          helpTagsData = rentalInfoViewModel.helpTags;
        } else {
          helpTagsData = null;
        } 
        // Registration moves slot 0's observer from any earlier LiveData to this one, or drops it
        // when this one is null.
        updateLiveDataRegistration(0, helpTagsData);
        if (helpTagsData != null) {
          helpTags = (List)helpTagsData.getValue();
        } else {
          helpTags = null;
        } 
      } else {
        helpTags = null;
      } 
      if ((l & 0xC2L) != 0L) {
        LiveData<DrawableProvider> vehicleTagsData;
        if (rentalInfoViewModel != null) {
          vehicleTagsData = rentalInfoViewModel.vehicleTags;
        } else {
          vehicleTagsData = null;
        } 
        updateLiveDataRegistration(1, vehicleTagsData);
        if (vehicleTagsData != null) {
          drawableProvider = vehicleTagsData.getValue();
        } else {
          drawableProvider = null;
        } 
      } else {
        drawableProvider = null;
      } 
      if ((l & 0xC4L) != 0L) {
        LiveData vehicleStateData;
        if (rentalInfoViewModel != null) {
          vehicleStateData = rentalInfoViewModel.vehicleState;
          // The formatters are taken in the state block because only the state-driven views use
          // them.
          expiryDateFormatter = rentalInfoViewModel.formatter;
          currencyFormatter = rentalInfoViewModel.currencyFormat;
        } else {
          expiryDateFormatter = null;
          currencyFormatter = null;
          vehicleStateData = null;
        } 
        updateLiveDataRegistration(2, vehicleStateData);
        if (vehicleStateData != null) {
          rentalState = (RentalState)vehicleStateData.getValue();
        } else {
          rentalState = null;
        } 
      } else {
        expiryDateFormatter = null;
        currencyFormatter = null;
        rentalState = null;
      } 
      if ((l & 0xC8L) != 0L) {
        LiveData specialZoneVisibleData;
        if (rentalInfoViewModel != null) {
          specialZoneVisibleData = rentalInfoViewModel.specialZoneVisible;
        } else {
          specialZoneVisibleData = null;
        } 
        updateLiveDataRegistration(3, specialZoneVisibleData);
        // safeUnbox turns a missing value into false, which hides the action button.
        specialZoneVisible = ViewDataBinding.safeUnbox((specialZoneVisibleData != null) ? (Boolean)specialZoneVisibleData.getValue() : null);
      } else {
        specialZoneVisible = false;
      } 
      if ((l & 0xD0L) != 0L) {
        LiveData loadingStateData;
        if (rentalInfoViewModel != null) {
          loadingStateData = rentalInfoViewModel.loadingState;
        } else {
          loadingStateData = null;
        } 
        updateLiveDataRegistration(4, loadingStateData);
        if (loadingStateData != null) {
          screenRoute = (ScreenRoute)loadingStateData.getValue();
        } else {
          screenRoute = null;
        } 
      } else {
        screenRoute = null;
      } 
      if ((l & 0xE0L) != 0L) {
        LiveData<TextResource> snackBarData;
        if (rentalInfoViewModel != null) {
          snackBarData = rentalInfoViewModel.specialZoneSnackBar;
        } else {
          snackBarData = null;
        } 
        updateLiveDataRegistration(5, snackBarData);
        if (snackBarData != null) {
          textResource = snackBarData.getValue();
        } else {
          textResource = null;
        } 
      } else {
        textResource = null;
      } 
    } else {
      textResource = null;
      helpTags = null;
      drawableProvider = null;
      expiryDateFormatter = null;
      currencyFormatter = null;
      specialZoneVisible = false;
      rentalState = null;
      screenRoute = null;
    } 
    // Click listeners are attached only on a full invalidation.
    if ((l & 0x80L) != 0L) {
      this.actionButton.setOnClickListener(this.mCallback14);
      this.tvChangeProfile.setOnClickListener(this.mCallback13);
    } 
    if ((l & 0xC8L) != 0L)
      BindingAdapters.bindVisible(this.actionButton, specialZoneVisible); 
    // A single state change refreshes every rental-state view below together.
    if ((l & 0xC4L) != 0L) {
      TextView textView1 = this.chargingText;
      Intrinsics.checkNotNullParameter(textView1, "<this>");
      // The charging text shows only for Active or Reserved rentals whose chargingInfo is visible.
      // Otherwise it is set to INVISIBLE (4), which keeps its space in the layout.
      boolean bool = rentalState instanceof RentalState.Active;
      if (bool || rentalState instanceof RentalState.Reserved) {
        ChargingInfo chargingInfo1;
        if (bool) {
          chargingInfo1 = ((RentalState.Active)rentalState).chargingInfo;
        } else {
          chargingInfo1 = ((RentalState.Reserved)rentalState).chargingInfo;
        } 
        if (chargingInfo1.visible) {
          textView1.setVisibility(0);
          String str;
          // The text is filled only for the bottom_sheet_charging view; any other view id gets an
          // empty string.
          if (textView1.getId() == R.id.bottom_sheet_charging) {
            Integer batteryLevel = chargingInfo1.batteryLevel;
            // With no battery level the text is set to null while the view stays visible.
            if (batteryLevel == null) {
              str = null;
            } else {
              batteryLevel.intValue();
              String str1 = textView1.getContext().getString(R.string.stopover_header_charging);
              Intrinsics.checkNotNullExpressionValue(str1, "context.getString(R.stri\u2026stopover_header_charging)");
              Integer integer1 = chargingInfo1.batteryLevel;
              Integer integer2 = chargingInfo1.range;
              // For example, batteryLevel 80 and range 250 give the header string, a space, then
              // "80% • 250km".
              str = str1 + " " + integer1 + "% \u2022 " + integer2 + "km";
            } 
          } else {
            str = "";
          } 
          textView1.setText(str);
        } else {
          textView1.setVisibility(4);
        } 
      } else {
        textView1.setVisibility(4);
      } 
      // planView and tvHeader get the same plan text, and the two detail views and the two
      // progress views each get identical input.
      RentalInfoBindings.bindPlanInfo(this.planView, rentalState, currencyFormatter, expiryDateFormatter);
      RentalInfoBindings.bindDetail(this.subtitleView, rentalState);
      TextView textView2 = this.statusView;
      Intrinsics.checkNotNullParameter(textView2, "<this>");
      // Completed, Pending, Reserved and Active each supply their own status; any other state, or
      // null, shows an empty string.
      textView2.setText((rentalState instanceof RentalState.Completed) ? ((RentalState.Completed)rentalState).status
          : (rentalState instanceof RentalState.Pending) ? ((RentalState.Pending)rentalState).status
          : (rentalState instanceof RentalState.Reserved) ? ((RentalState.Reserved)rentalState).status
          : bool ? ((RentalState.Active)rentalState).status : "");
      RentalInfoBindings.bindPlanInfo(this.tvHeader, rentalState, currencyFormatter, expiryDateFormatter);
      RentalInfoBindings.bindDetail(this.tvDetailOne, rentalState);
      RentalInfoBindings.bindDetail(this.tvDetailTwo, rentalState);
      RentalInfoBindings.bindProgress(this.progressOne, rentalState);
      RentalInfoBindings.bindProgress(this.progressTwo, rentalState);
    } 
    if ((0xC2L & l) != 0L)
      BindingAdapters.bindImage(this.imageView, drawableProvider); 
    if ((0xE0L & l) != 0L)
      BindingAdapters.bindText(this.titleView, textResource); 
    // Help tags and their tracking screen are set separately, each only when its own bit is dirty.
    if ((0xC1L & l) != 0L) {
      HelpTagView helpTagView = this.viewTag;
      helpTagView.setData(helpTags);
    } 
    if ((l & 0xD0L) != 0L) {
      HelpTagView helpTagView = this.viewTag;
      helpTagView.setTrackingSourceScreen(screenRoute);
    } 
  }
  
  @Override
  public void setViewModel(RentalInfoViewModel paramRentalInfoViewModel) {
    this.mViewModel = paramRentalInfoViewModel;
    synchronized (this) {
      // Bit 0x40 alone makes the next pass re-read every LiveData without reattaching the click
      // listeners.
      this.mDirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(4);
    requestRebind();
  }
}
