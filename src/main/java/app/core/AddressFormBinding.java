/*
 * Data binding for an address form. The constructor maps six views from the layout, clears their
 * layout tags, creates two tap listeners and schedules a full bind. executeBindings attaches the
 * listeners and sets the title only when the full-invalidation bit is set, so later viewModel
 * changes cause no view updates. Each tap reads the current viewModel at click time and, when it
 * is non-null, posts a navigation event. No fields are observed, so onFieldChange never marks
 * anything dirty.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.R;

/**
 * Binds GoogleAddressViewModel (variable id 3). Bit 0x1 means viewModel changed and bit 0x2 means full
 * invalidation. Nothing visible reads viewModel; taps read it at click time.
 */
public class AddressFormBinding extends GoogleAddressBinding implements BindingClickListener.Listener {
  /**
   * Gives views that carry no binding tag a slot in the mapped bindings array: toolbar goes to
   * slot 4 and google_address to slot 5.
   */
  public static final SparseIntArray viewIdMap;
  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2
   * before any bind runs.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener clickListener1;
  public final View.OnClickListener clickListener2;

  public AddressFormBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
  }

  private AddressFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextInputLayout) bindings[5], (CoordinatorLayout) bindings[0], (TextInputEditText) bindings[2], (Button) bindings[3], (TextView) bindings[1], (Toolbar) bindings[4]);
    coordinator.setTag(null);
    addressInput.setTag(null);
    manualAddressButton.setTag(null);
    titleText.setTag(null);
    // Tagging the root with this binding lets data binding find the binding again from the view.
    root.setTag(R.id.dataBinding, this);
    // Source id 1 routes taps to the first branch of onBindingClick and id 2 to the second;
    // executeBindings attaches them to addressInput and manualAddressButton.
    clickListener1 = new BindingClickListener(this, 1);
    clickListener2 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      viewModel = (GoogleAddressViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 1;
      }
      notifyPropertyChanged(3);
      requestRebind();
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public final void onBindingClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        GoogleAddressViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.getNavigationEvents().setValue(GoogleAddressViewModel.GoogleAddressEvent.OpenAutocomplete.INSTANCE);
        }
        break;
      }
      case 2: {
        GoogleAddressViewModel viewModel1 = this.viewModel;
        boolean viewModelJavaLangObjectNull1 = (viewModel1) != (null);
        if (viewModelJavaLangObjectNull1) {
          // Choosing manual entry sends an AddressPicked event carrying a UserAddress2 of empty
          // strings and a null fifth argument, instead of opening autocomplete.
          viewModel1.getNavigationEvents().setValue(new GoogleAddressViewModel.GoogleAddressEvent.AddressPicked(new UserAddress2("", "", "", "", null, "")));
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-invalidation bit triggers view work; a 0x1 flag from setVariable is cleared
    // above and updates nothing.
    if ((dirtyFlags & (0x2L)) != (0)) {
      this.addressInput.setOnClickListener(this.clickListener1);
      this.manualAddressButton.setOnClickListener(this.clickListener2);
      TextView titleText = this.titleText;
      titleText.setText(R.string.registration_address_title_new);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing is enough here because 0x2 already covers everything the bind
      // touches.
      mDirtyFlags = 0x2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  static {
    viewIdMap = new SparseIntArray();
    AddressFormBinding.viewIdMap.put(R.id.toolbar, 4);
    AddressFormBinding.viewIdMap.put(R.id.google_address, 5);
  }
}
