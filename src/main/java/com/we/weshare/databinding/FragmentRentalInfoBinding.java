package com.we.weshare.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel;

/**
 * Binding of R.layout.fragment_rental_info: the vehicle, its plate, charging, the reservation or
 * trip time and the prices; FragmentRentalInfoBindingImpl binds the RentalInfoViewModel.
 */
public abstract class FragmentRentalInfoBinding extends app.core.DirtyFlagsBinding {
  public final TextView rentalDetailCarModelTextView;
  public final TextView rentalDetailCarPlateTextView;
  public final TextView bottomSheetCharging;
  public final TextView rentalDetailTimeTextView;
  public final ConstraintLayout rentalDetailPricingLayout;
  public final TextView rentalDetailPricingPerMinuteTextView;
  public final TextView rentalDetailPricingPerDayTextView;
  protected RentalInfoViewModel mViewModel;

  protected FragmentRentalInfoBinding(Object bindingComponent, View root, int localFieldCount,
      TextView rentalDetailCarModelTextView, TextView rentalDetailCarPlateTextView, TextView bottomSheetCharging,
      TextView rentalDetailTimeTextView, ConstraintLayout rentalDetailPricingLayout,
      TextView rentalDetailPricingPerMinuteTextView, TextView rentalDetailPricingPerDayTextView) {
    super(bindingComponent, root, localFieldCount);
    this.rentalDetailCarModelTextView = rentalDetailCarModelTextView;
    this.rentalDetailCarPlateTextView = rentalDetailCarPlateTextView;
    this.bottomSheetCharging = bottomSheetCharging;
    this.rentalDetailTimeTextView = rentalDetailTimeTextView;
    this.rentalDetailPricingLayout = rentalDetailPricingLayout;
    this.rentalDetailPricingPerMinuteTextView = rentalDetailPricingPerMinuteTextView;
    this.rentalDetailPricingPerDayTextView = rentalDetailPricingPerDayTextView;
  }

  public RentalInfoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(RentalInfoViewModel viewModel);
}
