/*
 * Runs two repeating jobs on one single-thread executor: a journey fetch checked every refresh
 * period, and a vehicle refresh at a fixed interval in seconds. start subscribes a
 * SchedulerStatusHandler to the journey bus and schedules whichever task is not running; stop
 * clears the subscription and cancels both, so start can schedule them again.
 */
package app.core

import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class RentalScheduler(
    val rentalRepository: RentalRepository,
    val journeyBus: ActionStateSource,
    val vehiclesService: MapStateHolder,
    val authRepository: ExternalLinkHandler,
    val refreshDelay: Long = 200L,
    val pollDelay: Long = 0L,
    featureConfigService: FeatureConfigService,
) : JourneyFetchingService {

    /**
     * With a factor of 3 the period is 600 ms; the task ticks at this rate and the runnable also
     * measures elapsed time against it.
     */
    val refreshPeriod = featureConfigService.refreshPeriodFactor() * 200L
    /**
     * Seconds, not milliseconds: the poll task is scheduled with TimeUnit.SECONDS.
     */
    val pollInterval = featureConfigService.pollIntervalSeconds().toLong()

    var lastRefreshTime: Long = 0
    var pendingCount = 1

    val executor = ScheduledThreadPoolExecutor(THREAD_POOL_SIZE)
    val compositeDisposable = CompositeDisposable()

    /**
     * Each refresh period, the signed-in user's journey is fetched once pendingCount periods have
     * passed since the last fetch (lastRefreshTime 0 fetches at once).
     */
    val refreshRunnable: Runnable = Runnable {
        val now = System.currentTimeMillis()
        if (authRepository.isEnabled() && now - lastRefreshTime >= pendingCount * refreshPeriod) {
            lastRefreshTime = now
            // Failures are only logged, and the subscription is not added to compositeDisposable,
            // so stop does not dispose a fetch in flight.
            rentalRepository.fetchCurrentJourney().subscribe({}, { AppLogger2.error(it, "Scheduler journey fetch failed") })
        }
    }

    val pollRunnable: Runnable = Runnable {
        AppLogger2.log("Scheduler fetchVehicles")
        vehiclesService.refresh()
    }

    var refreshTask: ScheduledFuture<*>? = null
    var pollTask: ScheduledFuture<*>? = null

    init {
        AppLogger2.log("Scheduler initialized with a %s ms refresh period", refreshPeriod)
    }

    override fun start() {
        AppLogger2.log("Scheduler subscribe")
        // Clearing first disposes any earlier bus subscription, so calling start twice leaves one
        // handler.
        compositeDisposable.clear()
        val disposable = journeyBus.events.subscribe(SchedulerStatusHandler(this)) {
            AppLogger2.error(it, "Scheduler status failed")
        }

        compositeDisposable.add(disposable)
        // Resetting lastRefreshTime to 0 makes the first tick after refreshDelay fetch at once.
        if (refreshTask == null) {
            lastRefreshTime = 0
            refreshTask =
                executor.scheduleAtFixedRate(refreshRunnable, refreshDelay, refreshPeriod, TimeUnit.MILLISECONDS)
        }
        if (pollTask == null) {
            AppLogger2.log("Scheduler interval $pollInterval , delay 0")
            pollTask = executor.scheduleAtFixedRate(
                pollRunnable,
                pollDelay,
                pollInterval,
                TimeUnit.SECONDS
            )
        }
    }

    override fun stop() {
        // Nulling the task fields after cancel(true) is what lets the next start schedule them
        // again.
        compositeDisposable.clear()

        refreshTask?.cancel(true)
        refreshTask = null

        pollTask?.cancel(true)
        pollTask = null
    }

    companion object {

        private const val THREAD_POOL_SIZE = 1
    }
}
