package app.core

import android.os.Handler
import android.os.Looper
import org.joda.time.DateTime

/**
 * Runs the scheduled action on the main thread once [AlarmScheduler.schedule]'s start time plus its
 * duration has passed (at once when it already has); [cancel] drops the actions not yet run.
 */
class MainThreadAlarmScheduler(private val clock: DateTimeProvider) : AlarmScheduler {
    private val handler = Handler(Looper.getMainLooper())

    override fun schedule(startTime: DateTime, durationInMs: Long, action: () -> Unit) {
        val delay = startTime.millis + durationInMs - clock.now.millis
        handler.postDelayed(action, delay.coerceAtLeast(0))
    }

    override fun cancel() = handler.removeCallbacksAndMessages(null)
}
