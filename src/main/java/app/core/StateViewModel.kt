package app.core

/**
 * The car (shown by its top view) fell asleep in the stopover: navigation.refresh() waits for it
 * to wake up again; events fires once it is awake or the wait has run out.
 */
class StateViewModel(
    val topView: OnboardingVehicleViewModel,
    private val observeVehicleAwake: ObserveVehicleAwakeUseCase,
) : BaseViewModel2() {
    val events = EventQueue<Unit>()

    val navigation = object : Refreshable {
        override fun refresh() {
            addDisposable(observeVehicleAwake.outcome()
                .subscribe({ events.value = Unit }) { AppLogger2.error(it, "End stopover sleeping failed") })
        }
    }
}
