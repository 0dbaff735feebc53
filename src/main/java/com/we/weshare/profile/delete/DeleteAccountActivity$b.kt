/*
 * Tracks a delete-account tap under the DeleteAccount key, then sets the view model's events value
 * to DeleteAccount.
 */
package com.we.weshare.profile.delete

import app.core.AnalyticsKeys
import app.core.DeleteAccountViewModel
import app.core.TrackingEvent

class PrimaryCtaAction(private val viewModel: DeleteAccountViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.tracker.track(TrackingEvent.DeleteAccountTap, AnalyticsKeys.DeleteAccount)
        viewModel.events.value = DeleteAccountViewModel.Event.DeleteAccount
    }
}
