/*
 * Exposes the terms layout's ten views, including the notifications switch, the accept button and
 * the terms and privacy rows, as final fields set once in the constructor. A protected viewModel
 * field holds a RegistrationViewModel. The class extends ViewDataBinding directly and leaves all
 * binding to a subclass.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.LoadingFAB;

/**
 * Binding of R.layout.activity_terms; NotificationsBinding finds its views and binds the
 * RegistrationViewModel (variable 4).
 */
public abstract class ActivityTermsBinding extends ViewDataBinding {

  public final SwitchCompat notificationsSwitch;
  public final LoadingFAB acceptButton;
  public final ConstraintLayout container;
  public final TextView notificationsTitle;
  public final LinearLayout privacyRow;
  public final TextView privacyTitle;
  public final Toolbar toolbar;
  public final ImageView tosImage;
  public final LinearLayout termsRow;
  public final TextView tosTitle;
  /**
   * Null until a subclass assigns it; nothing here reads it.
   */
  protected RegistrationViewModel viewModel;

  /**
   * Several parameters share a type: two LinearLayouts and three TextViews. A subclass must pass
   * them in this exact order, because a swap compiles without error.
   */
  public ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat notificationsSwitch, LoadingFAB acceptButton, ConstraintLayout container,
      TextView notificationsTitle, LinearLayout privacyRow, TextView privacyTitle, Toolbar toolbar,
      ImageView tosImage, LinearLayout termsRow, TextView tosTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsSwitch = notificationsSwitch;
    this.acceptButton = acceptButton;
    this.container = container;
    this.notificationsTitle = notificationsTitle;
    this.privacyRow = privacyRow;
    this.privacyTitle = privacyTitle;
    this.toolbar = toolbar;
    this.tosImage = tosImage;
    this.termsRow = termsRow;
    this.tosTitle = tosTitle;
  }
}
