/*
 * Abstract base for the change-PIN screen's binding. It holds the views it is built with and the
 * PinViewModel that gets bound, so code can reach the layout's views as typed fields.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binding of R.layout.activity_change_pin; VerificationBinding finds its views and binds the
 * PinViewModel (variable 4).
 */
public abstract class BindingBase extends ViewDataBinding {

  public final WeShareCollapsingAppBar appBar;
  public final LinearLayout container;
  /**
   * Contact texts for email and phone come first, followed by a progress bar shown while work is
   * running.
   */
  public final TextView emailText;
  public final TextView phoneText;
  public final ProgressBar progressBar;
  /** The screen's message text, where the snackbar shows. */
  public final TextView content;
  /**
   * The resend texts come in pairs for each channel, email and SMS: one enabled and one disabled.
   */
  public final TextView emailResendText;
  public final TextView emailResendDisabledText;
  public final TextView smsResendText;
  public final TextView smsResendDisabledText;
  /**
   * Stays null until a view model is bound; it is protected so subclass bindings can read it.
   */
  protected PinViewModel viewModel;

  protected BindingBase(Object bindingComponent, View root, int localFieldCount,
      WeShareCollapsingAppBar appBar, LinearLayout container, TextView emailText,
      TextView phoneText, ProgressBar progressBar, TextView content, TextView emailResendText,
      TextView emailResendDisabledText, TextView smsResendText, TextView smsResendDisabledText) {
    // localFieldCount passes straight to ViewDataBinding. The constructor only stores the views it
    // is given and binds no data.
    super(bindingComponent, root, localFieldCount);
    this.appBar = appBar;
    this.container = container;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.progressBar = progressBar;
    this.content = content;
    this.emailResendText = emailResendText;
    this.emailResendDisabledText = emailResendDisabledText;
    this.smsResendText = smsResendText;
    this.smsResendDisabledText = smsResendDisabledText;
  }
}
