/*
 * Keeps the sign-in success layout's toolbar and description text as final fields, set in the
 * constructor. A protected viewModel field starts null and is left for a subclass to assign. The
 * class builds on DirtyFlagsBinding and adds no behaviour.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.we.weshare.registration.signin.SignInSuccessViewModel;

/**
 * Binding of R.layout.activity_sign_in_success; app.SignInSuccessBinding finds its views and
 * binds the SignInSuccessViewModel (variable 3).
 */
public abstract class ActivitySignInSuccessBinding extends DirtyFlagsBinding {

  public final Toolbar signInSuccessToolbar;
  public final TextView signInSuccessDescription;
  /**
   * Nothing in this class reads or writes it after construction.
   */
  protected SignInSuccessViewModel viewModel;

  public ActivitySignInSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar signInSuccessToolbar, TextView signInSuccessDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signInSuccessToolbar = signInSuccessToolbar;
    this.signInSuccessDescription = signInSuccessDescription;
  }
}
