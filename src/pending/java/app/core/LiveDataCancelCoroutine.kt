/*
 * Runs as a suspend state machine. It waits for the live data's timeout, then cancels and clears
 * its running job if the live data has no active observers by that point.
 */
package app.core

@DebugMeta(c = "androidx.lifecycle.BlockRunner\$cancel\$1", f = "CoroutineLiveData.kt", l = [187], m = "invokeSuspend")
class LiveDataCancelCoroutine(
    val liveData: BlockRunnerState<Any?>,
    jz: ContinuationRef<in LiveDataCancelCoroutine>?
) : SuspendBody(2, jz), Fn2 {

    /**
     * 0 means the delay has not started yet. 1 means the body is being resumed after the delay.
     */
    var label = 0

    /**
     * Each call builds a fresh instance, so label state is never shared between runs.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val jz = o2 as ContinuationRef<in LiveDataCancelCoroutine>?
        return LiveDataCancelCoroutine(this.liveData, jz).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(o1: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val obj = this.label
        // A resume with label 1 skips straight to the observer check. Any label other than 0 or 1
        // throws.
        if (obj != 0) {
            if (obj != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Checks.throwOnFailure(o1)
        } else {
            Checks.throwOnFailure(o1)
            val timeoutInMs = liveData.timeoutInMs
            this.label = 1
            if (Delays.delay(timeoutInMs, this) == suspended) {
                return suspended
            }
        }
        val liveDataR = this.liveData
        // If observers came back during the wait, the job is kept running.
        if (!liveDataR.liveData.hasActiveObservers()) {
            val job = liveDataR.runningJob
            job?.cancel(null)
            liveDataR.runningJob = null
        }
        return UnitValue.INSTANCE
    }

    override fun create(o1: Any?, jz: ContinuationRef<*>): ContinuationRef<UnitValue> {
        return LiveDataCancelCoroutine(this.liveData, jz as ContinuationRef<in LiveDataCancelCoroutine>)
            as ContinuationRef<UnitValue>
    }
}
