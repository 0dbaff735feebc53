/*
 * Holds the views of the alert dialog layout, which the constructor receives and the static
 * inflate creates from the layout. The nested buttons binding is tied to this one in the
 * constructor.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

/**
 * Binding of R.layout.fragment_alert_dialog; FragmentAlertDialogBinding finds its views.
 */
public abstract class AlertDialogBinding extends ViewDataBinding {

  /**
   * A binding of its own for the dialog's buttons, not a single view.
   */
  public final DialogButtonsBinding buttons;
  public final ImageView dialogIcon;
  public final LottieAnimationView dialogLottieView;
  public final TextView dialogMessage;
  public final TextView dialogTitle;

  public AlertDialogBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      DialogButtonsBinding buttons,
      ImageView dialogIcon,
      LottieAnimationView dialogLottieView,
      TextView dialogMessage,
      TextView dialogTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    // Registers the buttons binding as contained in this one, so the data binding library runs its
    // pending bindings through this binding.
    setContainedBinding(this.buttons);
    this.dialogIcon = dialogIcon;
    this.dialogLottieView = dialogLottieView;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  /** Inflates the layout with no parent, through the mapper that DataBindingUtil loads. */
  public static AlertDialogBinding inflate(LayoutInflater inflater) {
    // Passing false with no parent means the view is inflated without being attached anywhere, so
    // the caller must add the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alert_dialog, null, false,
        DataBindingUtil.getDefaultComponent());
  }
}
