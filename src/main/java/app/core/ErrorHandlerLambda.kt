/*
 * Handles a PinViewModel failure: passes it to the view model's error handler, posts a generic
 * error event unless the network is missing, and always hides the countdown.
 */
package app.core

import com.we.weshare.http.error.NoNetworkException

class ErrorHandlerLambda(
    val viewModel: PinViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.errorHandler.handle(e)
        if (e !is NoNetworkException) {
            viewModel.events.value = PinViewModel.UiEvent.ShowError(
                TextResource.Resource(
                    com.we.weshare.R.string.error_message,
                    listOf()
                )
            )
        }
        viewModel.countdownVisible.value = false
    }
}
