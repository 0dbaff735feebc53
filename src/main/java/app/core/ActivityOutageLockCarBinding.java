package app.core;

import android.view.View;
import androidx.appcompat.widget.Toolbar;

/** Binding of activity_outage_lock_car: the root, which the snackbars attach to, and the toolbar. */
public abstract class ActivityOutageLockCarBinding extends NoVariableBinding {
  public final View activityRoot;
  public final Toolbar toolbar;

  public ActivityOutageLockCarBinding(Object _bindingComponent, View _root, int _localFieldCount, View activityRoot, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRoot = activityRoot;
    this.toolbar = toolbar;
  }
}
