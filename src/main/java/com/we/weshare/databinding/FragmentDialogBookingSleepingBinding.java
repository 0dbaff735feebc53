/*
 * Abstract binding base for the booking sleeping-car dialog. It extends NoVariableBinding and
 * stores the container view that a subclass passes in. It holds the BookingSleepingViewModel
 * behind a getter, with the abstract setViewModel left for the subclass to implement.
 */
package com.we.weshare.databinding;

import android.view.View;

import app.core.BookingSleepingViewModel;

/** Binding of R.layout.fragment_dialog_booking_sleeping (app.BookingSleepingDialogBinding finds its views). */
public abstract class FragmentDialogBookingSleepingBinding extends app.core.NoVariableBinding {
  public final View carSleepingContainer;
  protected BookingSleepingViewModel mViewModel;

  public FragmentDialogBookingSleepingBinding(Object component, View root, int localFieldCount, View carSleepingContainer) {
    super(component, root, localFieldCount);
    this.carSleepingContainer = carSleepingContainer;
  }

  public BookingSleepingViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(BookingSleepingViewModel viewModel);
}
