/*
 * Maps a registration step status to a navigation drawer item whose subtitle and icon depend on
 * the status.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.account.data.RegistrationStepStatus

fun toUiModel(status: RegistrationStepStatus): NavDrawerItem {
    // Any other status gets the continue text.
    val stringRes = when (status) {
        RegistrationStepStatus.SUCCESS -> R.string.nav_sub_check
        RegistrationStepStatus.IN_PROGRESS -> R.string.nav_sub_in_progress
        RegistrationStepStatus.FAILED -> R.string.nav_sub_call_support
        RegistrationStepStatus.VIDEO_CALL_REQUIRED -> R.string.nav_sub_itm_video_call
        else -> R.string.nav_sub_continue
    }

    val formatArgs = listOf<Any>()
    val title = TextResource.Resource(stringRes, formatArgs)

    // Only SUCCESS and IN_PROGRESS get their own icons; FAILED and VIDEO_CALL_REQUIRED share the
    // next icon with the rest.
    val iconRes = when (status) {
        RegistrationStepStatus.SUCCESS -> R.drawable.ic_check
        RegistrationStepStatus.IN_PROGRESS -> R.drawable.ic_progress
        else -> R.drawable.ic_next
    }

    val icon = DrawableProvider.DrawableResource(iconRes)
    return NavDrawerItem(title, icon)
}
