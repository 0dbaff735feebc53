/*
 * Keeps the reserve button and its progress bar in step with the view model. setViewModel or
 * setVariable flags a rebind, and executeBindings registers the two LiveData slots and redraws
 * from their current values. The click listener reads uiState at tap time.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.we.weshare.R;

/**
 * Binds a ReserveCarViewModel (variable 1) to register_reserve_action_button: slot 0 its uiState
 * (the button's title, enablement and tap action; a state without a title, as an approved or a
 * ready account's, hides it), 1 loading (the progress).
 */
public class ReserveActionButtonBinding extends DirtyFlagsBinding {
  private static final long VIEW_MODEL = 1L << 2;
  private static final long FULL = 1L << 3;
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    // Positions in the bindings array: 1 is the button and 2 the progress bar; the constructor
    // clears the tag of the view at 0.
    viewIds.put(R.id.reserveActionButton, 1);
    viewIds.put(R.id.reserveProgress, 2);
  }

  public final Button reserveActionButton;
  public final ProgressBar reserveProgress;
  protected ReserveCarViewModel mViewModel;

  public ReserveActionButtonBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private ReserveActionButtonBinding(DataBindingComponent component, View root, Object[] bindings) {
    // 2 is the count of LiveData slots: uiState in slot 0 and loading in slot 1.
    super(component, root, 2);
    reserveActionButton = (Button) bindings[1];
    reserveProgress = (ProgressBar) bindings[2];
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Reads the view model and state on each tap, so a tap before setViewModel or before uiState
    // holds a value does nothing.
    reserveActionButton.setOnClickListener(v -> {
      ReserveCarViewModel viewModel = mViewModel;
      if (viewModel == null) return;
      ReserveCarViewModel.ReserveUiState state = viewModel.getUiState().getValue();
      if (state != null) state.getAction().invoke();
    });
    invalidateAll();
  }

  public ReserveCarViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(ReserveCarViewModel viewModel) {
    mViewModel = viewModel;
    rebindVariable(VIEW_MODEL, 1);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 1 is taken; any other id returns false.
    if (variableId == 1) {
      setViewModel((ReserveCarViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    takeDirtyFlags();
    ReserveCarViewModel viewModel = mViewModel;
    LiveData<ReserveCarViewModel.ReserveUiState> uiState = viewModel != null ? viewModel.getUiState() : null;
    LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
    // Registered on every pass, so a newly set view model's LiveData replaces the old one.
    updateLiveDataRegistration(0, uiState);
    updateLiveDataRegistration(1, loading);
    ReserveCarViewModel.ReserveUiState state = uiState != null ? uiState.getValue() : null;
    Integer titleRes = state != null ? state.getTitleRes() : null;
    // A null title hides the button and leaves its text as it was.
    reserveActionButton.setVisibility(titleRes != null ? View.VISIBLE : View.GONE);
    if (titleRes != null) reserveActionButton.setText(titleRes);
    // A null LiveData or null value counts as not busy. With an enabled state and loading true,
    // the button is disabled and the progress shows.
    boolean busy = loading != null && Boolean.TRUE.equals(loading.getValue());
    reserveActionButton.setEnabled(state != null && state.isButtonEnabled() && !busy);
    reserveProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
  }

  @Override
  public void invalidateAll() {
    invalidateAll(FULL);
  }
}
