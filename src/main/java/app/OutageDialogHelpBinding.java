/*
 * Binds the outage help dialog's layout. The root, the toolbar and the three buttons are looked up
 * once into their slots, and each button's click writes a fixed event object into the view model's
 * state LiveData. The binding observes nothing (zero local fields), so setting the view model only
 * stores it and starts no rebind.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import app.core.ActivityDialogOutageHelpBinding;
import app.core.OutageHelpViewModel;

/** The activity_dialog_outage_help binding: the root (activityRoot) is slot 0, the views by id follow; each button puts its event on the view model's state. */
public class OutageDialogHelpBinding extends ActivityDialogOutageHelpBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.contactSupportButton, 2);
    sViewsWithIds.put(R.id.faqButton, 3);
    sViewsWithIds.put(R.id.statusPageButton, 4);
  }

  public OutageDialogHelpBinding(DataBindingComponent bindingComponent, View view) {
    // Five slots: the root at 0, and the toolbar and the three buttons at 1 to 4.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }

  private OutageDialogHelpBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (View) bindings[0], (Toolbar) bindings[1], (Button) bindings[2], (Button) bindings[3],
        (Button) bindings[4]);
    view.setTag(null);
    // Storing the binding under R.id.dataBinding lets it be fetched again from the root view.
    view.setTag(R.id.dataBinding, this);
    contactSupportButton.setOnClickListener(v -> send(OutageHelpViewModel.Event.ContactSupport.INSTANCE));
    faqButton.setOnClickListener(v -> send(OutageHelpViewModel.Event.OpenFaqs.INSTANCE));
    statusPageButton.setOnClickListener(v -> send(OutageHelpViewModel.Event.OpenStatusPage.INSTANCE));
  }

  /**
   * A click that comes before setViewModel, or after a null view model, is dropped. setValue needs
   * the main thread, and click callbacks run there.
   */
  private void send(OutageHelpViewModel.Event event) {
    if (mViewModel != null) mViewModel.getState().setValue(event);
  }

  @Override
  public void setViewModel(OutageHelpViewModel viewModel) {
    mViewModel = viewModel;
  }
}
