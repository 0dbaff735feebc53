package app.core

import android.os.Handler
import android.os.Looper

/**
 * Ticks every [interval] ms on the main thread with the time since [startTime] (ascending) or
 * left until it (descending) as "mm:ss"; a descending count calls its finish listener at zero.
 */
open class TimeCounter(private val dateFormattingService: DateFormattingService) {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    fun start(
        startTime: String,
        interval: Long = 1000L,
        isAscending: Boolean = false,
        onTickListener: (String) -> Unit,
        onFinishListener: () -> Unit = {},
    ) {
        stop()
        val runnable = object : Runnable {
            override fun run() {
                val now = System.currentTimeMillis()
                val millis = if (isAscending) dateFormattingService.calculateElapsedMillis(startTime, now)
                else dateFormattingService.calculateRemainingMillis(startTime, now)
                onTickListener(dateFormattingService.millisToMinutesSecondsString(millis))
                if (!isAscending && millis <= 0L) {
                    stop()
                    onFinishListener()
                } else {
                    handler.postDelayed(this, interval)
                }
            }
        }
        tick = runnable
        runnable.run()
    }

    fun stop() {
        tick?.let(handler::removeCallbacks)
        tick = null
    }
}

/** Counts down to the reservation's expiry. */
class ReservationTimeCounter(dateFormattingService: DateFormattingService) : TimeCounter(dateFormattingService)

/** Counts up from the trip's start. */
class RideTimeCounter(dateFormattingService: DateFormattingService) : TimeCounter(dateFormattingService)
