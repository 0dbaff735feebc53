/*
 * Binds one credit row's four views to a CreditItemPresenter and watches its ObservableFields.
 * setPresenter stores the presenter and requests a rebind. executeBindings registers the four
 * fields under local ids 0-3 and copies their current values to the views, so a later change to a
 * field flags its id and triggers another rebind. The views are found by id on the root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

/**
 * Binding of R.layout.item_credit_history, one credit row: the presenter's amount, source date,
 * icon and validity (observed fields 0-3). Dirty bits: 0x1-0x8 fields, 0x10 presenter.
 */
public class CreditItemBinding extends ViewDataBinding {
  public final TextView amount;
  public final TextView sourceDate;
  public final TextView validUntil;
  public final ImageView icon;
  private CreditItemPresenter presenter;
  /**
   * Starts with the presenter bit set, so a bind is pending before setPresenter is first called.
   */
  private long dirtyFlags = 0x10L;

  public CreditItemBinding(View root) {
    // No DataBindingComponent is passed; the 4 local fields are ids 0-3 registered in
    // executeBindings.
    super(null, root, 4);
    amount = root.findViewById(R.id.creditAmount);
    sourceDate = root.findViewById(R.id.creditSourceDate);
    validUntil = root.findViewById(R.id.creditValidUntil);
    icon = root.findViewById(R.id.creditIcon);
    root.setTag(R.id.dataBinding, this);
  }

  public static CreditItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new CreditItemBinding(inflater.inflate(R.layout.item_credit_history, parent, attachToParent));
  }

  public CreditItemPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(CreditItemPresenter presenter) {
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    requestRebind();
  }

  /**
   * Resolves the field's TextResource against the view's context; an empty field gives null text.
   */
  private static String text(ObservableField<TextResource> field, View view) {
    TextResource value = field.get();
    return value != null ? value.resolve(view.getContext()) : null;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared first, so a field change during the bind sets a new bit rather than being lost.
      dirtyFlags = 0L;
    }
    CreditItemPresenter model = presenter;
    // With no presenter nothing is cleared, so the views keep whatever they last showed.
    if (model == null) return;
    // Registration runs on every bind, so a new presenter's fields replace the old ones under the
    // same ids.
    updateRegistration(0, model.getAmountText());
    updateRegistration(1, model.getSourceDateText());
    updateRegistration(2, model.getIcon());
    updateRegistration(3, model.getValidUntilText());
    // amountText holds a plain String and is set directly; the other texts must be resolved.
    amount.setText(model.getAmountText().get());
    sourceDate.setText(text(model.getSourceDateText(), sourceDate));
    validUntil.setText(text(model.getValidUntilText(), validUntil));
    IconResource iconResource = model.getIcon().get();
    // Only a Drawable icon shows an image; any other IconResource, or null, clears it, so a reused
    // row does not keep the previous icon.
    if (iconResource instanceof IconResource.Drawable) {
      icon.setImageResource(((IconResource.Drawable) iconResource).getId());
    } else {
      icon.setImageDrawable(null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; the presenter is only set through setPresenter.
    return false;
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
      // Resets the flags to the presenter bit alone; the next bind reapplies every field anyway.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // e.g. a change to validUntilText (id 3) sets 0x8.
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }
}
