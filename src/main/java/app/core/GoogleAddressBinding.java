/*
 * Exposes the views of the address search screen as final fields that the constructor stores once,
 * plus a protected viewModel slot for the subclass to set; this base class declares no setter for
 * it.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of R.layout.activity_enter_google_address; AddressFormBinding finds its views and binds
 * the GoogleAddressViewModel (variable 3).
 */
public abstract class GoogleAddressBinding extends ViewDataBinding {

  public final TextInputLayout googleAddress;
  public final CoordinatorLayout coordinator;
  public final TextInputEditText addressInput;
  public final Button manualAddressButton;
  public final TextView titleText;
  public final Toolbar toolbar;
  /**
   * Null until the subclass stores a model; nothing in this class reads it.
   */
  protected GoogleAddressViewModel viewModel;

  /**
   * Each view arrives already found by the subclass and is assigned as given, with no checks, so a
   * null view stays null.
   */
  public GoogleAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout googleAddress, CoordinatorLayout coordinator, TextInputEditText addressInput,
      Button manualAddressButton, TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.googleAddress = googleAddress;
    this.coordinator = coordinator;
    this.addressInput = addressInput;
    this.manualAddressButton = manualAddressButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
