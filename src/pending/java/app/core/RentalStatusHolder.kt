/*
 * Fetches the rental status with retries and exposes view states from a BehaviorSubject, passing
 * on only changes. reset drops the subscriptions and cancels the scheduler service.
 */
package app.core

import io.reactivex.subjects.BehaviorSubject

class RentalStatusHolder(
    private val rentalRepository: RentalRepository,
    private val schedulerService: SchedulerService,
    private val networkService: BooleanStateSource,
): ViewStateHolder {

    private val statusSubject = BehaviorSubject<ViewStateHolder.State>()
    private val disposables = SubscriptionBag()

    override fun reset() {
        disposables.clear()
        schedulerService.cancel()
    }

    /**
     * The BehaviorSubject replays the latest state to new subscribers, and distinctUntilChanged
     * suppresses repeats.
     */
    override fun getStates() = statusSubject.distinctUntilChanged()

    override fun saveChanges(): CompletableTask {
        return ConnectivityUtils.withRetry(buildRentalStatus(), 5, 4000L, 0.3f)
            .doOnTerminate(RetryHandler(this, 12))
    }

    private fun buildRentalStatus(): CompletableTask {
        return rentalRepository.fetchRentalStatus()
            .ignoreElement()
            .onErrorResume(BoundFunction(this, 27))
            .doOnEvent(MultiStepFunction(this, 25))
    }

}
