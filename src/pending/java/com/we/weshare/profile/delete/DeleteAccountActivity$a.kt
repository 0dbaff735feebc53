package com.we.weshare.profile.delete

import app.core.AnalyticsEvents
import app.core.AnalyticsKeys
import app.core.DeleteAccountViewModel

/**
 * Logs the tap before emitting KeepAccount, so the event is recorded even if handling it closes
 * the screen.
 */
class SecondaryCtaAction(private val viewModel: DeleteAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tracker.trackEvent(AnalyticsEvents.KeepAccountTap, AnalyticsKeys.DeleteAccount)
        viewModel.events.value = DeleteAccountViewModel.Event.KeepAccount
    }
}
