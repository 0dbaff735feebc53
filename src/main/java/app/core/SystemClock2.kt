/*
 * DateTimeProvider backed by the system clock; each read of now returns a fresh Joda DateTime.
 */
package app.core

import org.joda.time.DateTime

class SystemClock2 : DateTimeProvider {

    override val now: DateTime
        get() = DateTime.now()
}
