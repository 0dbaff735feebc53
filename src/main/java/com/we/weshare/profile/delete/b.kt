/*
 * Lets setContent call DeletingAccountScreen on the given activity.
 */
package com.we.weshare.profile.delete

import androidx.compose.runtime.Composable

class DeletingAccountContentComposable(private val activity: DeletingAccountActivity) {
    @Composable
    operator fun invoke() = activity.DeletingAccountScreen()
}
