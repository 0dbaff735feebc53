/*
 * Holds the sign-up layout's six views as final fields, set once by the constructor, and a
 * protected viewModel field that a subclass fills. Its shape mirrors ActivityLogInBinding, with
 * signUpTerms in place of the link text, and both use EmailSignInViewModel. The class has no logic
 * of its own.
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
 * Binding of R.layout.activity_sign_up; app.SignUpBinding finds its views and binds the
 * EmailSignInViewModel (variable 3).
 */
public abstract class ActivitySignUpBinding extends DirtyFlagsBinding {

  public final LinearLayout signUpContent;
  public final Toolbar signUpToolbar;
  public final TextInputLayout signUpEmailLayout;
  public final TextInputEditText signUpEmail;
  public final TextView signUpTerms;
  public final LoadingFAB signUpSubmit;
  /**
   * The same model type the log-in binding uses; it stays null until assigned.
   */
  protected EmailSignInViewModel viewModel;

  public ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout signUpContent, Toolbar signUpToolbar, TextInputLayout signUpEmailLayout,
      TextInputEditText signUpEmail, TextView signUpTerms, LoadingFAB signUpSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signUpContent = signUpContent;
    this.signUpToolbar = signUpToolbar;
    this.signUpEmailLayout = signUpEmailLayout;
    this.signUpEmail = signUpEmail;
    this.signUpTerms = signUpTerms;
    this.signUpSubmit = signUpSubmit;
  }
}
