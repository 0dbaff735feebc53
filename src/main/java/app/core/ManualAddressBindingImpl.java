/*
 * Finds the twelve views of the manual-address layout. On each rebind with a view model present,
 * it fills the street, house number, zip code, city and country fields from the model's
 * MutableLiveData and adds a watcher that writes every edit back. The continue button calls the
 * model's onContinue. No slot is observed, so only setVariable and invalidateAll start a rebind,
 * and a later change to the LiveData does not refresh the text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.we.weshare.R;

/**
 * Binds ManualAddressViewModel (variable id 3): the street, house number, zip code, city and
 * country fields show the model's values and write edits back; the button continues. Bit 0x1
 * means viewModel changed and bit 0x2 means full invalidation.
 */
public class ManualAddressBindingImpl extends ManualAddressBinding {
  /**
   * Maps ids of views that carry no binding tag to array slots 7 to 11; it is filled in the static
   * block.
   */
  public static final SparseIntArray viewIdMap;
  /**
   * Starting at -1 sets every bit, so hasPendingBindings reports true until the first pass.
   */
  public long mDirtyFlags = -1L;

  public ManualAddressBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twelve bound views. viewIdMap supplies slots 7 to 11 for the toolbar and the extra fields.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
  }

  private ManualAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 6 come from the tagged views and slots 7 to 11 from the ids in viewIdMap.
    super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0], (TextInputEditText) bindings[1],
        (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (TextInputEditText) bindings[4],
        (AutoCompleteTextView) bindings[5], (Button) bindings[6], (Toolbar) bindings[7],
        (TextInputEditText) bindings[8], (TextInputEditText) bindings[9], (TextInputEditText) bindings[10],
        (TextInputEditText) bindings[11]);
    // Only the tagged views have their tags cleared; the views found through viewIdMap carry none.
    content.setTag(null);
    street.setTag(null);
    houseNumber.setTag(null);
    zipCode.setTag(null);
    city.setTag(null);
    countryDropdown.setTag(null);
    continueButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      viewModel = (ManualAddressViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 1;
      }
      // Tells any property-change callbacks on this binding that the model changed, before the
      // rebind is requested.
      notifyPropertyChanged(3);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ManualAddressViewModel model = this.viewModel;
    // The fields take the model's values and their watchers once per model.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      bind(street, model.getStreet());
      bind(houseNumber, model.getHouseNumber());
      bind(zipCode, model.getZipCode());
      bind(city, model.getCity());
      bind(countryDropdown, model.getCountry());
      continueButton.setOnClickListener(v -> model.onContinue());
    }
  }

  private static void bind(TextView view, MutableLiveData<String> value) {
    // The text is set before this watcher is added, so this setText does not trigger it.
    view.setText(value.getValue());
    view.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
      @Override public void afterTextChanged(Editable s) {
        // afterTextChanged runs on the UI thread, so setValue is called on the main thread as
        // LiveData requires.
        value.setValue(s.toString());
      }
    });
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing is enough because 0x2 alone makes executeBindings bind every
      // field.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed slots, no field change ever asks for a rebind.
    return false;
  }

  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.toolbar, 7);
    viewIdMap.put(R.id.floor, 8);
    viewIdMap.put(R.id.unit, 9);
    viewIdMap.put(R.id.doorbell, 10);
    viewIdMap.put(R.id.label, 11);
  }
}
