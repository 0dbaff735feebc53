package app.core

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Waits for the journey's sleeping vehicle to wake up: Start at once, Middle when the journey bus
 * shows its vehicle connected, End when it stays asleep past the wake-up waiting time. The
 * journey is fetched every refresh period while it waits.
 */
class ObserveVehicleAwakeUseCase(
    private val rentalRepository: RentalRepository,
    private val journeyBus: ActionStateSource,
    private val featureConfig: FeatureConfigService,
) {
    internal operator fun invoke(): Observable<NavState> {
        val awake = journeyBus.journeyObservable()
            .filter { it.vehicle?.isConnected == true }
            .firstOrError()
            .map<NavState> { NavState.Middle }
            .timeout(featureConfig.maxWakeUpWaitingSeconds(), TimeUnit.SECONDS, io.reactivex.Single.just(NavState.End))
        val polling = Observable.interval(0, featureConfig.refreshPeriodFactor() * 200L, TimeUnit.MILLISECONDS)
            .concatMapCompletable { rentalRepository.fetchCurrentJourney().onErrorComplete() }
        return awake.toObservable()
            .mergeWith(polling)
            .startWith(NavState.Start)
            .takeUntil { it != NavState.Start }
    }

    /** Middle or End only, on the main thread: for the screens that just wait. */
    internal fun outcome(): Observable<NavState> =
        invoke().filter { it != NavState.Start }.observeOn(AndroidSchedulers.mainThread())
}
