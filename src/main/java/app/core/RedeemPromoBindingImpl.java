/*
 * Binding for the redeem promo screen. setVariable stores the view model and requests a rebind.
 * executeBindings reads six LiveData values, each observed in its own slot so that a change reruns
 * it, and pushes them to the button, code field, error text, progress, title and message.
 * Listeners are reattached only when the view model changed or a full rebind is pending.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.promotion.redeempromo.RedeemPromoViewModel;

/**
 * Binds a RedeemPromoViewModel to the redeem screen: slots 0-5 are loadingFab, showCodeField,
 * showError, isLoading, appBarTitle, showSuccess; the fab redeems, the code field's text goes to
 * onCodeChanged. Dirty bits: 0x1-0x20 slots, 0x40 viewModel, 0x80 full rebind.
 */
public class RedeemPromoBindingImpl extends RedeemPromoBindingBase {
  private static final SparseIntArray viewIds;
  private final TextView errorText;

  static {
    // The root takes slot 0 of the mapped array and these views take slots 1 to 6, so mapBindings
    // needs 7 entries.
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.codeField, 2);
    viewIds.put(R.id.fab, 3);
    viewIds.put(R.id.message, 4);
    viewIds.put(R.id.progress, 5);
    viewIds.put(R.id.errorText, 6);
  }

  public RedeemPromoBindingImpl(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, viewIds));
  }

  private RedeemPromoBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 6, (WeShareCollapsingAppBar) bindings[1], (TextInputEditText) bindings[2],
        (LoadingFAB) bindings[3], (View) bindings[0], (TextView) bindings[4], (View) bindings[5]);
    errorText = (TextView) bindings[6];
    rootView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Everything starts dirty, so the first executeBindings sets the listeners, or clears them,
    // even before a view model arrives.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (3 == variableId) {
      viewModel = (RedeemPromoViewModel) variable;
      rebindVariable(0x40L, 3);
      return true;
    }
    return false;
  }

  /**
   * Observes the LiveData in the given slot and returns its current value; a null LiveData, as
   * when no model is set, gives null.
   */
  private <T> T value(int slot, LiveData<T> data) {
    updateLiveDataRegistration(slot, data);
    return data != null ? data.getValue() : null;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    final RedeemPromoViewModel model = viewModel;
    fab.setState(value(0, model != null ? model.getLoadingFab() : null));
    // Unboxing turns a null Boolean into false: with no model the field is disabled and the error
    // text and progress are hidden.
    codeField.setEnabled(safeUnbox(value(1, model != null ? model.getShowCodeField() : null)));
    errorText.setVisibility(safeUnbox(value(2, model != null ? model.getShowError() : null)) ? View.VISIBLE : View.GONE);
    progress.setVisibility(safeUnbox(value(3, model != null ? model.isLoading() : null)) ? View.VISIBLE : View.GONE);
    TextResource title = value(4, model != null ? model.getAppBarTitle() : null);
    if (title != null) appBar.getToolbar().setTitle(title.resolve(getRoot().getContext()));
    TextResource success = value(5, model != null ? model.getShowSuccess() : null);
    message.setText(success != null ? success.resolve(getRoot().getContext()) : null);
    // The mask 0xc0 covers the view model bit 0x40 and the full rebind bit 0x80. When only a
    // LiveData changed, for example flags 0x4 for showError, this block is skipped and the
    // existing listeners stay.
    if ((flags & 0xc0L) != 0) {
      fab.setOnClickListener(model == null ? null : v -> model.onRedeemClicked());
      TextViewBindingAdapter.setTextWatcher(codeField, null,
          model == null ? null : (s, start, before, count) -> model.onCodeChanged(s), null, null);
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x80L);
  }

}
