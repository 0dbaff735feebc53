/*
 * Sends the reservation cancel request when the screen sends BEGIN, records when that request
 * starts, and on success moves the map to the nearest vehicle if the reservation was active.
 * CancelRequestAction and CancelRequestErrorHandler receive this view model, as
 * ResetReservationAction does in jobCompleted. When the view model is cleared, the result timer is
 * cancelled and the subscriptions are disposed.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import org.joda.time.DateTime

class CancelReservationViewModel(
    private val cancelReservationUseCase: CancelReservationUseCase,
    internal val timeoutMillis: Long,
    private val clock: DateTimeProvider,
    internal val notificationManager: SnackBarHost,
    internal val resultTimer: AlarmScheduler,
    private val isAutoCancel: Boolean,
    private val isReservationActive: Boolean,
    private val zoomMapToNearestVehicleUseCase: ZoomMapToNearestVehicleUseCase,
    internal val journeyErrorHandler: ErrorPredicate,
    private val damageReportingService: MediaControl,
) : BaseViewModel2() {

    internal val stateStore = MutableLiveData<Event>()
    /**
     * Set again when the cancel request is subscribed; the sheet closes [timeoutMillis] after it.
     */
    internal var cancelRequestExecutionTime: DateTime = DateTime.now()

    /**
     * Cancels the reservation (tagging the vehicle when [isAutoCancel]); the map moves to the
     * nearest vehicle when [isReservationActive].
     */
    fun dispatchEvents(screenEvent: ScreenEvent) = when (screenEvent) {
        ScreenEvent.BEGIN -> addDisposable(
            cancelReservationUseCase(isAutoCancel)
                .doOnSubscribe { cancelRequestExecutionTime = clock.now }
                .doOnComplete { if (isReservationActive) zoomMapToNearestVehicleUseCase() }
                .subscribe(CancelRequestAction(this), CancelRequestErrorHandler(this))
        )
    }

    fun jobCompleted() = ResetReservationAction(this)()

    override fun onCleared() {
        resultTimer.cancel()
        disposables.dispose()
    }

    enum class ScreenEvent { BEGIN }

    internal sealed class Event {
        object Reset : Event()
    }

    sealed class Outcome {
        object Success : Outcome()
    }
}
