/*
 * Abstract data binding for the rental info layout. It holds final references to the eight views
 * that a subclass finds in the inflated layout, and the view model that the subclass's
 * setViewModel stores and its bindings read. The views are set once in the constructor. The model
 * starts null, and getViewModel returns whatever was last stored.
 */
package com.we.weshare.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel;

/**
 * Binding of R.layout.fragment_rental_info: the vehicle, its plate, charging, the reservation or
 * trip time, the prices and the help tags; FragmentRentalInfoBindingImpl binds the RentalInfoViewModel.
 */
public abstract class FragmentRentalInfoBinding extends app.core.DirtyFlagsBinding {
  public final TextView rentalDetailCarModelTextView;
  public final TextView rentalDetailCarPlateTextView;
  public final TextView bottomSheetCharging;
  public final TextView rentalDetailTimeTextView;
  public final ConstraintLayout rentalDetailPricingLayout;
  public final TextView rentalDetailPricingPerMinuteTextView;
  public final TextView rentalDetailPricingPerDayTextView;
  public final com.we.weshare.help.view.HelpTagView viewTag;
  /**
   * Null until setViewModel runs; the subclass reads it on every binding pass and in its click
   * handler.
   */
  protected RentalInfoViewModel mViewModel;

  /**
   * The subclass passes 3 as localFieldCount, one per observed LiveData slot, and casts each view
   * before handing it in.
   */
  protected FragmentRentalInfoBinding(Object bindingComponent, View root, int localFieldCount,
      TextView rentalDetailCarModelTextView, TextView rentalDetailCarPlateTextView, TextView bottomSheetCharging,
      TextView rentalDetailTimeTextView, ConstraintLayout rentalDetailPricingLayout,
      TextView rentalDetailPricingPerMinuteTextView, TextView rentalDetailPricingPerDayTextView,
      com.we.weshare.help.view.HelpTagView viewTag) {
    super(bindingComponent, root, localFieldCount);
    this.rentalDetailCarModelTextView = rentalDetailCarModelTextView;
    this.rentalDetailCarPlateTextView = rentalDetailCarPlateTextView;
    this.bottomSheetCharging = bottomSheetCharging;
    this.rentalDetailTimeTextView = rentalDetailTimeTextView;
    this.rentalDetailPricingLayout = rentalDetailPricingLayout;
    this.rentalDetailPricingPerMinuteTextView = rentalDetailPricingPerMinuteTextView;
    this.rentalDetailPricingPerDayTextView = rentalDetailPricingPerDayTextView;
    this.viewTag = viewTag;
  }

  public RentalInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model in mViewModel before asking for a rebind.
   */
  public abstract void setViewModel(RentalInfoViewModel viewModel);
}
