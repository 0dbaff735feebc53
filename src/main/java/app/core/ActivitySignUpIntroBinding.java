/*
 * Holds the sign-up intro toolbar and a MenuPresenter kept in a field named viewModel.
 * getViewModel returns that field, and setViewModel is abstract, so storing the presenter and any
 * rebind come from a subclass.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * Binding of R.layout.activity_sign_up_intro; app.SignUpIntroBinding finds its views and binds
 * the MenuPresenter.
 */
public abstract class ActivitySignUpIntroBinding extends NoVariableBinding {

  public final Toolbar signUpIntroToolbar;
  protected MenuPresenter viewModel;

  public ActivitySignUpIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar signUpIntroToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signUpIntroToolbar = signUpIntroToolbar;
  }

  public MenuPresenter getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(MenuPresenter viewModel);
}
