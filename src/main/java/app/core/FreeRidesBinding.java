/*
 * Connects the free-rides view model to its activity layout. The constructor maps the layout's
 * views by id into fields and marks everything dirty, and setVariable accepts the model.
 * executeBindings reads three LiveData values into the message, the progress bar and the share
 * button every time it runs, but reattaches click listeners only when the model changes or on a
 * full rebind.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.promotion.freerides.FreeRidesViewModel;

/**
 * Binds a FreeRidesViewModel (variable 3) to R.layout.activity_free_rides: the reward message
 * (slot 0), the progress while loading (slot 1), the share button once the reward is loaded
 * (slot 2), and the share and dismiss clicks. Dirty bits: 0x1-0x4 slots, 0x8 viewModel, 0x10 full
 * rebind.
 */
public class FreeRidesBinding extends DirtyFlagsBinding {
  /**
   * Maps each view id to its index in the array that mapBindings returns; the private constructor
   * reads the same indices.
   */
  private static final SparseIntArray viewIds;
  public final WeShareCollapsingAppBar appBar;
  public final TextView message;
  public final ProgressBar progress;
  public final Button shareButton;
  public final Button dismissButton;
  private FreeRidesViewModel viewModel;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.appBar, 1);
    viewIds.put(R.id.message, 2);
    viewIds.put(R.id.progress, 3);
    viewIds.put(R.id.shareButton, 4);
    viewIds.put(R.id.dismissButton, 5);
  }

  public FreeRidesBinding(DataBindingComponent component, View root) {
    // Six slots: index 0 plus the five ids mapped in viewIds.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private FreeRidesBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Three local fields, one for each LiveData slot that executeBindings registers.
    super(component, root, 3);
    appBar = (WeShareCollapsingAppBar) bindings[1];
    message = (TextView) bindings[2];
    progress = (ProgressBar) bindings[3];
    shareButton = (Button) bindings[4];
    dismissButton = (Button) bindings[5];
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Marks every binding dirty so that the first executeBindings fills all the views.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 3 is accepted; any other id returns false and leaves the model unchanged.
    if (3 == variableId) {
      viewModel = (FreeRidesViewModel) variable;
      rebindVariable(0x8L, 3);
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long flags = takeDirtyFlags();
    final FreeRidesViewModel model = viewModel;
    LiveData<TextResource> text = model != null ? model.getRewardMessage() : null;
    LiveData<Boolean> loading = model != null ? model.getLoading() : null;
    LiveData<Boolean> loaded = model != null ? model.getRewardLoaded() : null;
    updateLiveDataRegistration(0, text);
    updateLiveDataRegistration(1, loading);
    updateLiveDataRegistration(2, loaded);
    TextResource value = text != null ? text.getValue() : null;
    message.setText(value != null ? value.resolve(getRoot().getContext()) : null);
    // safeUnbox turns a null Boolean into false, so an unset loading value hides the progress bar.
    progress.setVisibility(loading != null && safeUnbox(loading.getValue()) ? View.VISIBLE : View.GONE);
    shareButton.setVisibility(loaded != null && safeUnbox(loaded.getValue()) ? View.VISIBLE : View.GONE);
    // 0x18 means the viewModel bit (0x8) or the full-rebind bit (0x10); the lambdas capture the
    // model current at this point, and a null model clears both listeners.
    if ((flags & 0x18L) != 0) {
      shareButton.setOnClickListener(model == null ? null : v -> model.onShareClicked());
      dismissButton.setOnClickListener(model == null ? null : v -> model.onDismissClicked());
    }
  }

  @Override
  public void invalidateAll() {
    invalidateAll(0x10L);
  }

}
