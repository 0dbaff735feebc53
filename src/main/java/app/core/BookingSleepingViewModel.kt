package app.core

/**
 * The reserved car is asleep: waits for it to wake up; events fires once it is awake or the wait
 * has run out.
 */
class BookingSleepingViewModel(observeVehicleAwake: ObserveVehicleAwakeUseCase) : BaseViewModel2() {
    val events = EventQueue<Unit>()

    init {
        addDisposable(observeVehicleAwake.outcome()
            .subscribe({ events.value = Unit }) { AppLogger2.error(it, "Booking sleeping failed") })
    }
}
