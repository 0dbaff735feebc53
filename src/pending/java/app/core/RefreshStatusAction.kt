/*
 * Callback that rebinds the view model's status to a source computed from its preferences store,
 * then posts a success event flagged by whether the status is INACTIVE.
 */
package app.core

import com.we.weshare.account.data.Status

class RefreshStatusAction(private val viewModel: SubscriptionViewModel2) : () -> Unit {

  override fun invoke() {
    val preferencesStore = viewModel.preferencesStore
    viewModel.bindStatus(FunctionFlow(preferencesStore::computeStatus).toStatusSource())
    val isInactive = viewModel.subscriptionStatus.value == Status.INACTIVE
    viewModel.events.post(UiState2.ShowSuccess(isInactive))
  }
}
