/*
 * Tracks a keep-account tap under the DeleteAccount key, then sets the view model's events value
 * to KeepAccount.
 */
package com.we.weshare.profile.delete

import app.core.AnalyticsKeys
import app.core.DeleteAccountViewModel
import app.core.TrackingEvent

class SecondaryCtaAction(private val viewModel: DeleteAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tracker.track(TrackingEvent.KeepAccountTap, AnalyticsKeys.DeleteAccount)
        viewModel.events.value = DeleteAccountViewModel.Event.KeepAccount
    }
}
