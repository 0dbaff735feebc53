/*
 * Keeps the credit history screen's views in step with a CreditHistoryViewModel. setVariable
 * stores the model and sets its bit, and LiveData changes reach onFieldChange, which sets the bit
 * of their slot; in both cases a rebind follows. executeBindings then clears every bit and
 * reapplies all five slots from the current model, whichever bit was set. dirtyFlags is only read
 * or written inside synchronized(this).
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.profile.credithistory.ui.CreditHistoryViewModel;

import java.util.List;

/**
 * Binds a CreditHistoryViewModel (variable 4) to the credit history screen: slots 0-4 are
 * isLoading, totalAmountText, showMessage, messageText and credits (handed to the list's
 * BindableAdapter). Dirty bits: 0x1-0x10 slots, 0x20 viewModel, 0x40 full rebind.
 */
public class CreditHistoryBindingImpl extends CreditHistoryBinding {
  /**
   * Maps layout view ids to indexes in the array mapBindings fills; indexes 1-10 are the ones the
   * private constructor casts and passes to the superclass, in that order.
   */
  private static final SparseIntArray viewIds;
  /**
   * Starts with every bit set, so hasPendingBindings is true from the start, before invalidateAll
   * narrows the flags to 0x40.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.balance, 2);
    viewIds.put(R.id.credit, 3);
    viewIds.put(R.id.benefit, 4);
    viewIds.put(R.id.coordinator, 5);
    viewIds.put(R.id.scrollView, 6);
    viewIds.put(R.id.content, 7);
    viewIds.put(R.id.creditBalance, 8);
    viewIds.put(R.id.progressBar, 9);
    viewIds.put(R.id.recyclerView, 10);
  }

  public CreditHistoryBindingImpl(DataBindingComponent component, View root) {
    // 11 entries: the ten indexes of viewIds plus index 0, the view whose tag the private
    // constructor clears.
    this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIds));
  }

  private CreditHistoryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // 5 is the count of observed slots, matching slots 0-4 that value() registers in
    // executeBindings.
    super(component, root, 5, (WeShareCollapsingAppBar) bindings[1], (TextView) bindings[2], (Button) bindings[3],
        (Button) bindings[4], (CoordinatorLayout) bindings[5], (NestedScrollView) bindings[6],
        (LinearLayout) bindings[7], (TextView) bindings[8], (ProgressBar) bindings[9], (RecyclerView) bindings[10]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Schedules the first bind so the views get values even before a model is set.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 4 is the viewModel variable. Setting it ORs in 0x20, notifies property 4 and requests a
    // rebind. Any other id returns false, telling the caller the variable was not taken.
    if (4 == variableId) {
      viewModel = (CreditHistoryViewModel) variable;
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(4);
      requestRebind();
      return true;
    }
    return false;
  }

  /**
   * Registers data under slot so later changes call onFieldChange with that slot; with no model
   * the source is null and the value is null.
   */
  private <T> T value(int slot, LiveData<T> data) {
    updateLiveDataRegistration(slot, data);
    return data != null ? data.getValue() : null;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void executeBindings() {
    synchronized (this) {
      // Cleared before the model is read, so a change arriving during the bind sets a fresh bit
      // and asks for another rebind.
      dirtyFlags = 0L;
    }
    final CreditHistoryViewModel model = viewModel;
    // safeUnbox turns a null Boolean (no model or no value yet) into false, so the progress bar is
    // GONE; true makes it VISIBLE.
    progressBar.setVisibility(safeUnbox(value(0, model != null ? model.isLoading() : null)) ? View.VISIBLE : View.GONE);
    creditBalance.setText(value(1, model != null ? model.getTotalAmountText() : null));
    balance.setVisibility(safeUnbox(value(2, model != null ? model.getShowMessage() : null)) ? View.VISIBLE : View.GONE);
    TextResource message = value(3, model != null ? model.getMessageText() : null);
    // The message is a TextResource resolved against the root's context; none gives null text.
    balance.setText(message != null ? message.resolve(getRoot().getContext()) : null);
    List<Credit> credits = value(4, model != null ? model.getCredits() : null);
    // Credits go to the list only when its adapter is a BindableAdapter; with no adapter or
    // another kind, this pass does not deliver them.
    if (recyclerView.getAdapter() instanceof BindableAdapter) {
      ((BindableAdapter<List<Credit>>) recyclerView.getAdapter()).setData(credits);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any slot, model or full-rebind bit is set.
      return dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all bits rather than adding to them; executeBindings reapplies every slot anyway.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // localFieldId is the slot, e.g. a change to getCredits (slot 4) sets 1 << 4 = 0x10;
      // returning true asks for a rebind.
      dirtyFlags |= 1L << localFieldId;
    }
    return true;
  }
}
