package app.core

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

class TokenExpiryCalculator {
    fun minutesUntilExpiry(expiryDateTime: String, currentDateTime: DateTime, reduceMinute: Long): Long {
        // Joda's parse throws IllegalArgumentException on a malformed expiry string.
        val expiryTime = DateTime.parse(expiryDateTime).withZone(DateTimeZone.getDefault())
        // Whole minutes, truncated, minus reduceMinute; negative once expiry is less than
        // reduceMinute away.
        return Minutes.minutesBetween(currentDateTime, expiryTime).minutes - reduceMinute
    }
}
