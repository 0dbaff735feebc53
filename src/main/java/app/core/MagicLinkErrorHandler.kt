/*
 * Handles a failed magic-link sign-in for RegistrationCityViewModel by choosing one of three
 * outcomes from the Throwable. An expired-token exception is tracked and sends the user to login
 * with a pending error snackbar; any other error shows a message and sends Dismiss. The when
 * branches are checked in order, so the expired-token case wins even if its message is non-blank.
 */
package app.core

import app.core.TrackingEvent as AnalyticsEvents
import com.we.weshare.R
import com.we.weshare.http.error.ExpiredMagicLinkTokenException

class MagicLinkErrorHandler(
    private val viewModel: RegistrationCityViewModel,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        val level = MessageLevel.ERROR
        when {
            e is ExpiredMagicLinkTokenException -> {
                viewModel.trackingService.track(
                    AnalyticsEvents.LoginAttemptWithExpiredToken,
                    AnalyticsKeys.SignIn
                )
                viewModel.navigationEvents.send(
                    RegistrationCityViewModel.Event.OpenLogin(
                        PendingSnackbar(
                            message = R.string.error_AADB2C90208,
                            level = level,
                        )
                    ))
            }

            // Errors with readable text show that text; a null or blank message falls through to
            // the generic authorization message below.
            !e.message.isNullOrBlank() -> {
                viewModel.notificationManager.showError(e)
                viewModel.navigationEvents.send(RegistrationCityViewModel.Event.Dismiss)
            }

            else -> {
                viewModel.notificationManager.showFormattedMessage(
                    R.string.registration_tos_error_message_authorization,
                    type = level,
                )
                viewModel.navigationEvents.send(RegistrationCityViewModel.Event.Dismiss)
            }
        }
    }
}
