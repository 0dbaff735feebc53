/*
 * Composable function object that renders the confirmation activity's Content with that activity's
 * view model, inside the activity's scope.
 */
package com.we.weshare.dlrevalidation.ui.confirmation

import androidx.compose.runtime.Composable

class ConfirmationScreenContent(
    private val activity: DLRevalidationConfirmationActivity
) : @Composable Function0<Unit> {

    @Composable
    override fun invoke() {
        with(activity) {
            Content(activity.viewModel)
        }
    }
}
