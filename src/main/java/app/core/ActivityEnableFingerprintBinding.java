/*
 * Holds the enable-fingerprint screen's activate and skip buttons, app bar, error text and title
 * as final fields, with a protected view model slot for subclasses. The constructor hands the
 * component, root and local field count to the base class, then stores the five views.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binding of R.layout.activity_enable_fingerprint; EnableFingerprintBinding finds its views and
 * binds the PinEncryptionViewModel (variable 4).
 */
public abstract class ActivityEnableFingerprintBinding extends DirtyFlagsBinding {

  public final Button activateButton;
  public final WeShareCollapsingAppBar appBar;
  public final TextView errorText;
  public final Button skipButton;
  public final TextView title;
  /**
   * Nothing in this class assigns it.
   */
  protected PinEncryptionViewModel viewModel;

  public ActivityEnableFingerprintBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button activateButton,
      WeShareCollapsingAppBar appBar,
      TextView errorText,
      Button skipButton,
      TextView title
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activateButton = activateButton;
    this.appBar = appBar;
    this.errorText = errorText;
    this.skipButton = skipButton;
    this.title = title;
  }
}
