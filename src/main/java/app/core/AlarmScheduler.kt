/*
 * Contract for scheduling an action given a start time and duration, and cancelling it.
 */
package app.core

import org.joda.time.DateTime

interface AlarmScheduler {
    fun schedule(startTime: DateTime, durationInMs: Long, action: () -> Unit)

    fun cancel()
}
