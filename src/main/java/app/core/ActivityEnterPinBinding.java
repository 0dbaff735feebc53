/*
 * Holds the PIN entry screen's app bar, container, message, PIN input and progress bar as final
 * fields, plus a protected view model slot for subclasses. The constructor passes the component,
 * root and local field count to the base class and stores the five views.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.pin.view.PinInputView;

/**
 * Binding of R.layout.activity_enter_pin; EnterPinBinding finds its views and binds the
 * PinEntryViewModel (variable 4).
 */
public abstract class ActivityEnterPinBinding extends DirtyFlagsBinding {

  public final WeShareCollapsingAppBar appBar;
  public final View container;
  public final TextView message;
  public final PinInputView pinInput;
  public final ProgressBar progress;
  /**
   * Nothing in this class assigns it.
   */
  protected PinEntryViewModel viewModel;

  public ActivityEnterPinBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      WeShareCollapsingAppBar appBar,
      View container,
      TextView message,
      PinInputView pinInput,
      ProgressBar progress
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.message = message;
    this.pinInput = pinInput;
    this.progress = progress;
  }
}
