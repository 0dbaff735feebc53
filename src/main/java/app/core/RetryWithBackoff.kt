package app.core

import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * The retryWhen handler of a request: a failure is retried while fewer than [maxAttempts] have
 * failed. The first retry waits [delayMillis]; each later one waits
 * delayMillis + backoffFactor * attempts * delayMillis. The last failure is passed on.
 */
class RetryWithBackoff(
    private val maxAttempts: Int,
    private val delayMillis: Long,
    private val backoffFactor: Float
) : Function<Flowable<Throwable>, Publisher<*>> {

    private var attempts = 0

    override fun apply(errors: Flowable<Throwable>): Publisher<*> = errors.flatMap { error ->
        attempts++
        if (attempts < maxAttempts) {
            AppLogger2.error(error, "Retrying failed request:")
            val delay = if (attempts > 1 && backoffFactor > 0f) {
                delayMillis + (backoffFactor * attempts * delayMillis).toLong()
            } else {
                delayMillis
            }
            Flowable.timer(maxOf(0L, delay), TimeUnit.MILLISECONDS, Schedulers.io())
        } else {
            AppLogger2.error(error, "Request failed after $maxAttempts tries")
            Flowable.error<Long>(error)
        }
    }
}
