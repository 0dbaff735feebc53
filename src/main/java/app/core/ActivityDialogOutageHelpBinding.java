/*
 * Holds the outage help dialog's views as final fields and leaves storing its OutageHelpViewModel
 * to subclasses, which must implement setViewModel; getViewModel reads the same protected field
 * back.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import androidx.appcompat.widget.Toolbar;

/** Binding of activity_dialog_outage_help (app.OutageDialogHelpBinding finds its views): the root for the snackbars, the toolbar and the three help buttons. */
public abstract class ActivityDialogOutageHelpBinding extends NoVariableBinding {
  public final View activityRoot;
  public final Toolbar toolbar;
  public final Button contactSupportButton;
  public final Button faqButton;
  public final Button statusPageButton;
  protected OutageHelpViewModel mViewModel;

  public ActivityDialogOutageHelpBinding(Object component, View root, int localFieldCount, View activityRoot, Toolbar toolbar,
      Button contactSupportButton, Button faqButton, Button statusPageButton) {
    super(component, root, localFieldCount);
    this.activityRoot = activityRoot;
    this.toolbar = toolbar;
    this.contactSupportButton = contactSupportButton;
    this.faqButton = faqButton;
    this.statusPageButton = statusPageButton;
  }

  public OutageHelpViewModel getViewModel() {
    // Returns the field as is, so it is null until something assigns it.
    return mViewModel;
  }

  /**
   * Abstract, so each concrete binding decides how a new model is stored and bound.
   */
  public abstract void setViewModel(OutageHelpViewModel viewModel);
}
