/*
 * Binds the locking dialog without dirty flags: setViewModel wires the retry button and observes
 * the view model's UiState, showing the progress only in LOCKING and the retry button only in
 * TRY_AGAIN.
 */
package app;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.we.weshare.R;
import app.core.EndRentalViewModel;
import app.core.FragmentDialogLockingBinding;

/**
 * The fragment_dialog_locking binding: the progress shows while locking, the retry button after a
 * failed lock (it calls retry).
 */
public class LockingDialogBinding extends FragmentDialogLockingBinding {
  private final View progress;
  private final View retry;

  public LockingDialogBinding(DataBindingComponent bindingComponent, View view) {
    super(bindingComponent, view, 0);
    progress = view.findViewById(R.id.lockingProgress);
    retry = view.findViewById(R.id.lockingRetry);
    view.setTag(null);
    view.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(EndRentalViewModel viewModel) {
    mViewModel = viewModel;
    retry.setOnClickListener(v -> viewModel.retry());
    // The observer is added only if a lifecycle owner is already set, so the owner must be set
    // before setViewModel for the views to follow the state.
    LifecycleOwner owner = getLifecycleOwner();
    if (owner != null) {
      viewModel.getUiState().observe(owner, state -> {
        progress.setVisibility(state == EndRentalViewModel.UiState.LOCKING ? View.VISIBLE : View.GONE);
        retry.setVisibility(state == EndRentalViewModel.UiState.TRY_AGAIN ? View.VISIBLE : View.GONE);
      });
    }
  }
}
