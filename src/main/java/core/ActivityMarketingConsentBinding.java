/*
 * Abstract binding for the registration's marketing consent layout, holding six views set once by
 * the constructor and the RegistrationViewModel2 that a subclass writes; it offers no getter or
 * setter for that model.
 */
package core;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.core.RegistrationViewModel2;

/**
 * Binding of R.layout.activity_marketing_consent (the registration's marketing consent);
 * app.MarketingConsentBinding finds its views and binds the RegistrationViewModel2 (variable 3).
 */
public abstract class ActivityMarketingConsentBinding extends app.core.DirtyFlagsBinding {
  public final CoordinatorLayout content;
  public final Toolbar toolbar;
  public final CheckBox consentCheckbox;
  public final TextView consentText;
  public final TextView consentLink;
  public final Button consentSubmit;
  /**
   * Null until a subclass assigns it.
   */
  protected RegistrationViewModel2 viewModel;

  /**
   * Views arrive in field order, content first and consentSubmit last; consentText and consentLink
   * share a type, so swapping them still compiles.
   */
  protected ActivityMarketingConsentBinding(Object bindingComponent, View root, int localFieldCount,
      CoordinatorLayout content, Toolbar toolbar, CheckBox consentCheckbox, TextView consentText,
      TextView consentLink, Button consentSubmit) {
    super(bindingComponent, root, localFieldCount);
    this.content = content;
    this.toolbar = toolbar;
    this.consentCheckbox = consentCheckbox;
    this.consentText = consentText;
    this.consentLink = consentLink;
    this.consentSubmit = consentSubmit;
  }
}
