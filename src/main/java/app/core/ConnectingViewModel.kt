package app.core

/**
 * Connects to the vehicle being onboarded (shown by its top view): connectionEvents gives true
 * once it answers, false when the wait has run out.
 */
class ConnectingViewModel(
    val topView: OnboardingVehicleViewModel,
    private val observeVehicleAwake: ObserveVehicleAwakeUseCase,
) : BaseViewModel2() {
    val connectionEvents = EventQueue<Boolean>()

    fun observeConnection() {
        addDisposable(observeVehicleAwake.outcome()
            .subscribe({ connectionEvents.value = it == NavState.Middle }) { AppLogger2.error(it, "Vehicle connection failed") })
    }
}
