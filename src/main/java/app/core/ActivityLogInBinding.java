/*
 * Holds the log-in layout's six views as final fields, set once by the constructor, plus a
 * protected viewModel field that a subclass fills. It contains no binding logic of its own, so the
 * view lookup and rebinding happen in a concrete subclass and in DirtyFlagsBinding.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.design.view.LoadingFAB;

/**
 * Binding of R.layout.activity_log_in; app.LogInBinding finds its views and binds the
 * EmailSignInViewModel (variable 3).
 */
public abstract class ActivityLogInBinding extends DirtyFlagsBinding {

  public final LinearLayout logInContent;
  public final Toolbar logInToolbar;
  public final TextInputLayout logInEmailLayout;
  public final TextInputEditText logInEmail;
  public final TextView logInLinkText;
  public final LoadingFAB logInSubmit;
  /**
   * Null until a subclass assigns it; nothing in this class reads it.
   */
  protected EmailSignInViewModel viewModel;

  public ActivityLogInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout logInContent, Toolbar logInToolbar, TextInputLayout logInEmailLayout,
      TextInputEditText logInEmail, TextView logInLinkText, LoadingFAB logInSubmit) {
    // The component, root and local field count pass through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.logInContent = logInContent;
    this.logInToolbar = logInToolbar;
    this.logInEmailLayout = logInEmailLayout;
    this.logInEmail = logInEmail;
    this.logInLinkText = logInLinkText;
    this.logInSubmit = logInSubmit;
  }
}
