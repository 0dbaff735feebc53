package app.core;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

/** Binding of activity_outage_help_stopover: the root, which the snackbars attach to, the toolbar and the message with its links. */
public abstract class ActivityOutageHelpStopoverBinding extends NoVariableBinding {
  public final View activityRoot;
  public final Toolbar toolbar;
  public final TextView messageText;

  public ActivityOutageHelpStopoverBinding(Object _bindingComponent, View _root, int _localFieldCount, View activityRoot, Toolbar toolbar, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityRoot = activityRoot;
    this.toolbar = toolbar;
    this.messageText = messageText;
  }
}
