/*
 * Binds the marketing consent screen to a RegistrationViewModel2 set as variable 3, with the
 * checkbox bound both ways. The model's value is pushed to the box only when it differs, and the
 * box's listener writes back only when its new value differs from the model, so the two updates do
 * not loop. The consent text and the first link item come from getConsentMenuItems, and listeners
 * are wired only when the view model bit or the full-rebind bit is dirty.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;

import app.core.ColorHolder2;
import app.core.RegistrationViewModel2;
import app.core.StateLiveData;

/**
 * Binds a RegistrationViewModel2 (variable 3) to activity_marketing_consent: the box shows and
 * sets getMarketingConsentChecked(); the consent text and its link come from getConsentMenuItems()
 * (a Group with its LinkItems), the link runs the item's onClick, the button submit(). Dirty
 * bits: 0x1-0x2 LiveData slots 0-1, 0x4 viewModel, 0x8 full rebind.
 */
public class MarketingConsentBinding extends core.ActivityMarketingConsentBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.consent_checkbox, 2);
    viewIds.put(R.id.consent_text, 3);
    viewIds.put(R.id.consent_link, 4);
    // These are indexes into the mapBindings array, where index 0 is the root CoordinatorLayout,
    // so six slots are mapped.
    viewIds.put(R.id.consent_submit, 5);
  }

  public MarketingConsentBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private MarketingConsentBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 2, (CoordinatorLayout) bindings[0], (Toolbar) bindings[1], (CheckBox) bindings[2],
        (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5]);
    content.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      viewModel = (RegistrationViewModel2) variable;
      rebindVariable(0x4L, 3);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    final RegistrationViewModel2 model = viewModel;
    StateLiveData<Boolean> checked = model != null ? model.getMarketingConsentChecked() : null;
    LiveData<ColorHolder2> items = model != null ? model.getConsentMenuItems() : null;
    updateLiveDataRegistration(0, checked);
    updateLiveDataRegistration(1, items);
    Boolean isChecked = checked != null ? checked.getValue() : null;
    // A null value leaves the box as it is, and comparing first keeps an unchanged value from
    // firing the checked listener.
    if (isChecked != null && isChecked != consentCheckbox.isChecked()) {
      consentCheckbox.setChecked(isChecked);
    }
    ColorHolder2 holder = items != null ? items.getValue() : null;
    // Only a Group fills the texts; any other holder, or null, leaves the views as they were.
    if (holder instanceof ColorHolder2.Group) {
      ColorHolder2.Group group = (ColorHolder2.Group) holder;
      consentText.setText(group.getDescription().resolve(getRoot().getContext()));
      // Only the first LinkItem is shown; an empty list leaves the link's text and listener as
      // they were.
      if (!group.getItems().isEmpty()) {
        ColorHolder2.LinkItem link = group.getItems().get(0);
        consentLink.setText(link.getDescription().resolve(getRoot().getContext()));
        // link is a local captured per rebind, so the listener runs the item of the rebind that
        // set it.
        consentLink.setOnClickListener(v -> link.getOnClick().invoke());
      }
    }
    // 0xC covers the view model bit (0x4) and the full-rebind bit (0x8), so a change in one of the
    // LiveData slots alone does not rewire the listeners.
    if ((flags & 0xCL) != 0 && model != null) {
      consentCheckbox.setOnCheckedChangeListener((button, value) -> {
        // Boolean.valueOf compares against the model's value without unboxing it, so a null
        // current value is still replaced by the new one.
        if (!Boolean.valueOf(value).equals(model.getMarketingConsentChecked().getValue())) {
          model.getMarketingConsentChecked().setValue(value);
        }
      });
      consentSubmit.setOnClickListener(v -> model.submit());
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x8L);
  }

}
