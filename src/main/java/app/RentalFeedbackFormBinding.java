/*
 * Wraps the inflated rental feedback layout in a data binding that hands its toolbar and web view
 * to the base class.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

/** The activity_rental_feedback_form binding: the root is slot 0, the views by id follow. It binds no variables. */
public class RentalFeedbackFormBinding extends app.core.RentalFeedbackFormBinding {
  /**
   * Maps each view id to its index in the array that mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.webView, 2);
  }

  public RentalFeedbackFormBinding(DataBindingComponent bindingComponent, View view) {
    // The size 3 covers the root plus the two views mapped by id.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  private RentalFeedbackFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 0 is the count of observed fields, because nothing is observed.
    super(bindingComponent, view, 0, (Toolbar) bindings[1], (WebView) bindings[2]);
    // Clears the root's layout tag, then tags the root with this binding so the binding can be
    // found from the view.
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }
}
