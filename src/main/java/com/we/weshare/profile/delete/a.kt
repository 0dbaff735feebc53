package com.we.weshare.profile.delete

import androidx.compose.runtime.Composable

/**
 * Lets setContent call the activity's screen. viewModel is read during composition and
 * triggers the lazy lookup on its first call.
 */
class DeleteAccountContentComposable(private val activity: DeleteAccountActivity) {
    @Composable
    operator fun invoke() = activity.DeleteAccountScreen(activity.viewModel)
}
