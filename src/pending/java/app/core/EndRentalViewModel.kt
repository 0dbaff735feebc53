/*
 * Ends a rental and turns the outcome into UI events. endRental starts the end-rental request with
 * a loading indicator around it. Success goes to onTripCompleted, which records the after-trip
 * indicator and then posts Finish; failure goes to handleEndRentalError for a snackbar message.
 * retryAfterError raises retryCount and calls endRental again, and showRetry reads that count to
 * pick the retry dialog's texts. uiState carries dialog states, while events carries one-shot
 * navigation events.
 */
package app.core

import androidx.annotation.StringRes
import com.we.weshare.R
import app.core.Journey
import com.we.weshare.http.error.EndRentalException
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy

class EndRentalViewModel(
    private val tripSession: Scheduler?,
    private val notificationManager: SnackBarHost,
    private val stopOverUseCase: JourneyDependencies2,
    private val endRentalUseCase: EndRentalUseCase,
    private val trackingService: TrackingService,
    private val callCustomerSupport: CustomerCallHelper,
    private val addInteractionForRating: PreferencesHolder2,
    private val shouldShowRating: AppRatingDependencies,
    private val cityService: CityService,
    private val afterJourneyService: AfterJourneyService,
    private val journeyErrorHandler: ErrorPredicate
) : BaseViewModel2() {

    sealed class EndRentalUiState {
        object Dismiss : EndRentalUiState()
        data class ShowEndRentalRetry(
            @StringRes val title: Int,
            @StringRes val message: Int,
            @StringRes val buttonText: Int,
            val throwable: Throwable
        ) : EndRentalUiState()
    }

    sealed class EndRentalEvent {
        object Retry : EndRentalEvent()
        object Finish : EndRentalEvent()
    }

    val events = EventQueue<EndRentalEvent>()
    val uiState = EventQueue<EndRentalUiState>()

    /**
     * Loading is shown on subscription and hidden in doFinally, so it clears on success, error or
     * disposal. The click is tracked right after the request is set up, whatever its outcome.
     */
    fun endRental() {
        AppLogger2.logger.log("onEndRentalClicked()")

        addDisposable(
            endRentalUseCase.endRental().observeOn(tripSession)
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribeBy(onSuccess = ::onTripCompleted, onError = ::onEndRentalError)
        )
        trackingService.track(TrackingEvent.EndRentalClicked, TrackingAction.Click)
    }

    /**
     * Finish is posted in doFinally, so the screen finishes whether the rating check succeeds or
     * fails; a failed check records the indicator with false.
     */
    private fun onTripCompleted(journey: Journey) {
        addDisposable(
            shouldShowRating()
                .doFinally { events.post(EndRentalEvent.Finish) }
                .subscribeBy(
                    onError = { afterJourneyService.setTripCompletedIndicator(journey, false) },
                    onSuccess = { showAppRating ->
                        afterJourneyService.setTripCompletedIndicator(journey, showAppRating)
                    }
                )
        )
    }

    private fun onEndRentalError(t: Throwable) {
        handleEndRentalError(this, t)
    }

    /**
     * The count is raised before the new attempt starts, so a retry prompt for that attempt sees
     * it: the first retry moves it from 0 to 1 and selects the second set of texts.
     */
    fun retryAfterError(throwable: Throwable, trackingEvent: TrackingEvent) {
        retryCount++
        endRental()
        trackingService.trackError(trackingEvent, TrackingAction.Retry, throwable)
    }


    /**
     * Only retryAfterError changes it, always by one.
     */
    private var retryCount = 0

    fun dismissIfVisible() {
        if (uiState.hasObservers()) {
            uiState.post(EndRentalUiState.Dismiss)
        }
    }

    // The number of retries so far selects which title, message and button are shown.
    fun showRetry(throwable: Throwable) {
        // Example: after two retries retryCount is 2, so the else branch shows the third texts
        // with a call button in place of retry.
        when (retryCount) {
            0 -> uiState.post(
                EndRentalUiState.ShowEndRentalRetry(
                    title = R.string.end_rental_error_title,
                    message = R.string.end_rental_error_description,
                    buttonText = R.string.end_rental_error_retry,
                    throwable = throwable
                )
            )
            1 -> uiState.post(
                EndRentalUiState.ShowEndRentalRetry(
                    title = R.string.end_rental_error_title_2,
                    message = R.string.end_rental_error_description_2,
                    buttonText = R.string.end_rental_error_retry,
                    throwable = throwable
                )
            )
            else -> uiState.post(
                EndRentalUiState.ShowEndRentalRetry(
                    title = R.string.end_rental_error_title_3,
                    message = R.string.end_rental_error_description_3,
                    buttonText = R.string.end_rental_error_call,
                    throwable = throwable
                )
            )
        }
    }

    companion object {
        /**
         * Takes the view model explicitly to reach its private notificationManager and
         * journeyErrorHandler. An EndRentalException's message is chosen by its code; any other
         * error shows the generic message only when isRecoverable returns false, so recoverable
         * errors show nothing here.
         */
        private fun handleEndRentalError(viewModel: EndRentalViewModel, t: Throwable) {
            when (t) {
                is EndRentalException -> ErrorCodeMessages2.showErrorMessage(viewModel.notificationManager, t.code)
                else -> if (!viewModel.journeyErrorHandler.isRecoverable(t)) {
                    viewModel.notificationManager.showFormattedMessage(R.string.error_message, MessageLevel.ERROR)
                }
            }
        }
    }
}
