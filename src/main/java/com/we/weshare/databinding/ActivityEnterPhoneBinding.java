/*
 * Abstract binding base for the registration's phone-number step. It keeps the screen's views as
 * final fields, each set once in the constructor after the binding component, root and local field
 * count go to DirtyFlagsBinding. It also holds a protected view model field that is left for a
 * subclass to fill.
 */
package com.we.weshare.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.design.view.LoadingFAB;

import app.core.RegistrationViewModel3;

/**
 * Binding of R.layout.activity_enter_phone (the registration's phone step); app.PhoneEntryBinding
 * finds its views and binds the RegistrationViewModel3 (variable 3).
 */
public abstract class ActivityEnterPhoneBinding extends app.core.DirtyFlagsBinding {
  public final CoordinatorLayout content;
  public final Toolbar toolbar;
  public final FrameLayout countryCodeSelector;
  public final TextInputLayout phoneNumberLayout;
  public final TextInputEditText phoneNumberInput;
  public final LoadingFAB submit;
  /**
   * This class declares no getter or setter for it, so only subclasses read or write it.
   */
  protected RegistrationViewModel3 viewModel;

  protected ActivityEnterPhoneBinding(Object bindingComponent, View root, int localFieldCount,
      CoordinatorLayout content, Toolbar toolbar, FrameLayout countryCodeSelector,
      TextInputLayout phoneNumberLayout, TextInputEditText phoneNumberInput, LoadingFAB submit) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.toolbar = toolbar;
    this.countryCodeSelector = countryCodeSelector;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberInput = phoneNumberInput;
    this.submit = submit;
  }
}
