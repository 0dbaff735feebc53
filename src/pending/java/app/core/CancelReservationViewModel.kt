package app.core

import org.joda.time.DateTime

internal class CancelReservationViewModel(
    private val cancelReservationUseCase: VehicleDeselectionUseCase,
    private val timeoutMillis: Long,
    private val clock: DateTimeProvider,
    private val notificationManager: SnackBarHost,
    private val cancelReservationResultTimer: AlarmScheduler,
    private val isAutoCancel: Boolean,
    private val isReservationActive: Boolean,
    private val zoomMapToNearestVehicleUseCase: ZoomMapToNearestVehicleUseCase,
    private val journeyErrorHandler: ErrorPredicate,
    private val damageReportingService: MediaControl,
) : BaseViewModel2() {

    private val internalEvent = MutableLiveData<Event>()
    /**
     * Captured once, when the view model is created.
     */
    private var startTime: DateTime = DateTime.now()

    override fun onCleared() {
        // Cancels the pending result timer and subscriptions so that neither outlives the view
        // model.
        cancelReservationResultTimer.cancel()
        disposables.dispose()
    }

    /**
     * Reset is the only Event.
     */
    internal sealed class Event {
        object Reset : Event()
    }

    sealed class Outcome {
        object Success : Outcome()
    }
}
