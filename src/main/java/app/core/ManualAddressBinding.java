/*
 * Holds the views of the manual-address screen as public fields, plus a protected view-model slot
 * that ManualAddressBindingImpl fills and binds. It gives the screen typed access to the address
 * text fields, the country dropdown, the continue button and the toolbar.
 */
package app.core;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of R.layout.activity_enter_manual_address; ManualAddressBindingImpl finds its views and
 * binds the ManualAddressViewModel (variable 3).
 */
public abstract class ManualAddressBinding extends ViewDataBinding {

  public final CoordinatorLayout content;
  public final TextInputEditText street;
  public final TextInputEditText houseNumber;
  public final TextInputEditText zipCode;
  public final TextInputEditText city;
  /**
   * An AutoCompleteTextView, so the typed country can be completed from a list of suggestions.
   */
  public final AutoCompleteTextView countryDropdown;
  public final Button continueButton;
  public final Toolbar toolbar;
  /**
   * ManualAddressBindingImpl binds none of these four fields to the view model; they are reached
   * only through these fields.
   */
  public final TextInputEditText floor;
  public final TextInputEditText unit;
  public final TextInputEditText doorbell;
  public final TextInputEditText label;
  /**
   * The model set through setVariable with id 3; it stays null until then.
   */
  protected ManualAddressViewModel viewModel;

  public ManualAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout content, TextInputEditText street, TextInputEditText houseNumber,
      TextInputEditText zipCode, TextInputEditText city, AutoCompleteTextView countryDropdown,
      Button continueButton, Toolbar toolbar, TextInputEditText floor, TextInputEditText unit,
      TextInputEditText doorbell, TextInputEditText label) {
    // _localFieldCount is the number of observed slots the base binding reserves;
    // ManualAddressBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.street = street;
    this.houseNumber = houseNumber;
    this.zipCode = zipCode;
    this.city = city;
    this.countryDropdown = countryDropdown;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
    this.floor = floor;
    this.unit = unit;
    this.doorbell = doorbell;
    this.label = label;
  }
}
