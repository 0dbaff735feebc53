package com.we.weshare.profile.delete

import app.core.AnalyticsEvents
import app.core.AnalyticsKeys
import app.core.DeleteAccountViewModel

/**
 * Logs DeleteAccountTap first, then emits DeleteAccount for the activity's events observer.
 */
class PrimaryCtaAction(private val viewModel: DeleteAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tracker.trackEvent(AnalyticsEvents.DeleteAccountTap, AnalyticsKeys.DeleteAccount)
        viewModel.events.value = DeleteAccountViewModel.Event.DeleteAccount
    }
}
