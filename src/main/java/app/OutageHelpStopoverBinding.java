/*
 * Looks up the stopover help screen's toolbar and message text once into fixed slots, and tags the
 * root with this binding. Nothing is observed or rebound afterwards.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;
import app.core.ActivityOutageHelpStopoverBinding;

/** The activity_outage_help_stopover binding: the root (activityRoot) is slot 0, the views by id follow. It binds no variables. */
public class OutageHelpStopoverBinding extends ActivityOutageHelpStopoverBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.messageText, 2);
  }

  public OutageHelpStopoverBinding(DataBindingComponent bindingComponent, View view) {
    // Three slots: the root at 0, the toolbar at 1 and the message text at 2.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }

  private OutageHelpStopoverBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (View) bindings[0], (Toolbar) bindings[1], (TextView) bindings[2]);
    view.setTag(null);
    // Tagging the root with this binding lets it be fetched from the view later.
    view.setTag(R.id.dataBinding, this);
  }
}
