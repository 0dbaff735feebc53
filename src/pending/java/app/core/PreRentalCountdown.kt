/*
 * Counts down to a rental's start time. The running flag and the timer live in the shared
 * PreRentalTimerState, so a repeated start does not create a second timer, and stop can cancel the
 * timer that is running.
 */
package app.core

import java.util.Calendar
import java.util.Locale

class PreRentalCountdown(
    private val preRentalTimer: PreRentalTimerState,
) : RentalCountdown {

    override fun start(
        startDateTime: String,
        onTick: (String) -> Unit,
        onFinish: () -> Unit
    ) {

        // Current time as epoch millis; the locale affects only calendar fields, not timeInMillis.
        val currentCalendarTime = Calendar.getInstance(Locale.GERMANY).timeInMillis

        val logger = AppLogger.logger
        logger.debug("StartTimer: $startDateTime ${preRentalTimer.running}")

        val delta = preRentalTimer.calculator.calculateRemainingMillis(
            startDateTime,
            currentCalendarTime
        )

        logger.debug("Delta: $delta")
        when {
            // Less than half a second left counts as finished, so onFinish runs at once and no
            // timer starts.
            delta < 500L -> onFinish()

            // If a timer is already running, the call does nothing, even when it passes a
            // different start time.
            !preRentalTimer.running -> {
                preRentalTimer.running = true

                preRentalTimer.timer =
                    RemainingCountDownTimer(
                        delta,
                        { onTick(it) },
                        preRentalTimer,
                        {
                            onFinish()
                        }).start()
            }
        }
    }

    override fun stop() {
        if (preRentalTimer.running) {
            preRentalTimer.timer?.cancel()
            preRentalTimer.running = false
        }
    }
}
