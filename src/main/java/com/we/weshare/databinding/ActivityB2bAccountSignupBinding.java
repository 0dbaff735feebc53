/*
 * Abstract binding base that keeps the business-account signup screen's views as final fields and
 * leaves the view model field for a subclass to set. The constructor passes the binding component,
 * root and local field count up to DirtyFlagsBinding, then stores each view.
 */
package com.we.weshare.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.core.BusinessProfileViewModel;

/**
 * Binding of R.layout.activity_b2b_account_signup; app.ActivityB2bAccountSignupBinding finds its
 * views and binds the BusinessProfileViewModel (variable 4).
 */
public abstract class ActivityB2bAccountSignupBinding extends app.core.DirtyFlagsBinding {

  public final Toolbar toolbar;
  public final View b2bSignUpContent;
  public final Button addBusinessProfileButton;
  public final ProgressBar loadingIndicator;
  /**
   * Protected, with no accessor here, so only subclasses read or assign it.
   */
  protected BusinessProfileViewModel viewModel;

  protected ActivityB2bAccountSignupBinding(Object bindingComponent, View root, int localFieldCount,
      Toolbar toolbar, View b2bSignUpContent, Button addBusinessProfileButton,
      ProgressBar loadingIndicator) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.b2bSignUpContent = b2bSignUpContent;
    this.addBusinessProfileButton = addBusinessProfileButton;
    this.loadingIndicator = loadingIndicator;
  }
}
