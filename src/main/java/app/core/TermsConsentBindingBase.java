/*
 * The abstract base of a data binding for the terms-consent screen. It exposes the screen's views
 * as public final fields so callers can reach them directly, and it holds a protected viewModel
 * field for subclasses to set. The constructor receives the views once and never reassigns them.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_accept_terms (core.ActivityAcceptTermsBinding);
 * TermsConsentBinding finds its views and binds the RegistrationViewModel5 (variable 4).
 */
public abstract class TermsConsentBindingBase extends ViewDataBinding {

  public final Button acceptButton;
  public final CheckBox termsCheckBox;
  public final ConstraintLayout container;
  public final LinearLayout actionsLayout;
  public final TextView privacyLink;
  public final ProgressBar progressBar;
  public final TextView loadingText;
  public final ScrollView contentScroll;
  public final TextView termsLink;
  public final Toolbar toolbar;
  public final TextView privacyText;
  public final TextView termsText;
  /**
   * Nothing in this class sets the view model, so it stays null until a subclass binds one.
   */
  protected RegistrationViewModel5 viewModel;

  /**
   * The views arrive in the same order as the fields. They come after the three arguments that
   * ViewDataBinding itself takes.
   */
  public TermsConsentBindingBase(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button acceptButton,
      CheckBox termsCheckBox,
      ConstraintLayout container,
      LinearLayout actionsLayout,
      TextView privacyLink,
      ProgressBar progressBar,
      TextView loadingText,
      ScrollView contentScroll,
      TextView termsLink,
      Toolbar toolbar,
      TextView privacyText,
      TextView termsText
  ) {
    // ViewDataBinding's constructor runs first and receives the binding component, the root view
    // and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.termsCheckBox = termsCheckBox;
    this.container = container;
    this.actionsLayout = actionsLayout;
    this.privacyLink = privacyLink;
    this.progressBar = progressBar;
    this.loadingText = loadingText;
    this.contentScroll = contentScroll;
    this.termsLink = termsLink;
    this.toolbar = toolbar;
    this.privacyText = privacyText;
    this.termsText = termsText;
  }
}
