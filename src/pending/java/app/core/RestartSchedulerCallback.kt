/*
 * Callback that ignores its Boolean, logs, then stops and starts the scheduler service again.
 */
package app.core

import io.reactivex.Scheduler

class RestartSchedulerCallback(private val scheduler: Scheduler) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        Logger2.log("Restarting scheduler")
        scheduler.schedulerService.stop()
        scheduler.schedulerService.start()
    }
}
