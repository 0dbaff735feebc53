/*
 * Maps the sleeping-car dialog's root and container and keeps its view model without binding it to
 * any view; no pass is scheduled at construction or in setViewModel.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import com.we.weshare.databinding.FragmentDialogBookingSleepingBinding;
import app.core.BookingSleepingViewModel;

/** The fragment_dialog_booking_sleeping binding: the root is slot 0, the container slot 1; the view model shows no values. */
public class BookingSleepingDialogBinding extends FragmentDialogBookingSleepingBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.carSleepingContainer, 1);
  }

  public BookingSleepingDialogBinding(DataBindingComponent bindingComponent, View view) {
    // Two slots: the root at 0 and carSleepingContainer at 1.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }

  private BookingSleepingDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (View) bindings[1]);
    // The root is slot 0, so this clears the same layout tag the other bindings clear on
    // bindings[0].
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(BookingSleepingViewModel viewModel) {
    // The value is only stored; nothing refreshes, because no view reads it.
    mViewModel = viewModel;
  }
}
