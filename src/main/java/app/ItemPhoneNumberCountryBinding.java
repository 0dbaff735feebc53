/*
 * Fills one country row from a PhoneNumberViewModel on each rebind, registering its three
 * observable fields in slots 0-2 so that a change to any of them marks the binding dirty and
 * redraws the row. The row's click listener is set once in the constructor but reads the view
 * model at tap time, so it follows later setViewModel calls. setVariable accepts no id, so the
 * model arrives only through setViewModel.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import app.core.LayoutBinding;
import app.core.PhoneNumberViewModel;

/**
 * Binds a row of the country list (item_phone_number_country) to its PhoneNumberViewModel: the
 * country's name, its dial code and its flag; a tap on the row selects it. Dirty bits: 0x1-0x4
 * the observable fields countryName, dialCode, flag, 0x8 viewModel, 0x10 full rebind.
 */
public class ItemPhoneNumberCountryBinding extends LayoutBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.country_flag, 1);
    viewIds.put(R.id.country_name, 2);
    // These are indexes into the mapBindings array, where index 0 is the row's root layout, hence
    // a count of 4.
    viewIds.put(R.id.country_dial_code, 3);
  }

  /**
   * The flags start fully dirty, and the constructor's invalidateAll then sets them to 0x10.
   */
  private long dirtyFlags = -1L;

  public ItemPhoneNumberCountryBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private ItemPhoneNumberCountryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3, (TextView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[0],
        (TextView) bindings[2]);
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    rootLayout.setOnClickListener(v -> {
      // The model is read into a local so that the null check and the call see the same object.
      PhoneNumberViewModel model = viewModel;
      if (model != null) {
        model.select();
      }
    });
    invalidateAll();
  }

  @Override
  public void setViewModel(PhoneNumberViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    PhoneNumberViewModel model = viewModel;
    ObservableField<String> name = model != null ? model.getCountryName() : null;
    ObservableField<String> dialCode = model != null ? model.getDialCode() : null;
    ObservableInt flag = model != null ? model.getFlag() : null;
    // Registering null clears a slot in the data binding library, so a row given a null model
    // stops observing the previous model's fields.
    updateRegistration(0, name);
    updateRegistration(1, dialCode);
    updateRegistration(2, flag);
    titleText.setText(name != null ? name.get() : null);
    subtitleText.setText(dialCode != null ? dialCode.get() : null);
    // A flag of 0 is not a resource id, so the image is cleared instead of loading resource 0.
    if (flag != null && flag.get() != 0) {
      pricingImage.setImageResource(flag.get());
    } else {
      pricingImage.setImageDrawable(null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // Slot 0, 1 or 2 sets bit 0x1, 0x2 or 0x4; the bits are never read, because executeBindings
      // rebinds all three fields.
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }
}
