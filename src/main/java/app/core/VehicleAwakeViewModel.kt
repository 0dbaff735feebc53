/*
 * Exposes vehicle wake-up progress as navigation events on navigationEvents.
 */
package app.core

import io.reactivex.Scheduler

open class VehicleAwakeViewModel(
    private val scheduler: Scheduler?,
    private val observeVehicleAwakeUseCase: ObserveVehicleAwakeUseCase,
    val featureConfig: FeatureConfigService,
    private val tracker: OnboardingVehicleViewModel?,
) : BaseViewModel2() {
    val navigationEvents = EventQueue<Navigation>()

    sealed class Navigation {
        object Close : Navigation()
        object Dismiss : Navigation()
        data class GoToErrorPage(val enableTagVehicleAsUnresponsive: Boolean) : Navigation()
    }

    /** Waits for the vehicle to wake up; StateHandler turns each state into navigation. */
    fun observeVehicleAwake() {
        val states = observeVehicleAwakeUseCase()
        // With a null scheduler, results are handled on whatever thread emits them; errors are
        // only logged and send no navigation event. Each call adds a new subscription.
        addDisposable((scheduler?.let(states::observeOn) ?: states)
            .subscribe(StateHandler(this)::invoke) { AppLogger2.error(it, "Vehicle awake failed") })
    }
}
