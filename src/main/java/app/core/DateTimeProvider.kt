package app.core

import org.joda.time.DateTime

/** The current time (SystemClock2 reads the system's). */
interface DateTimeProvider {
    val now: DateTime
}
