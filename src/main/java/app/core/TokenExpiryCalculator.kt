package app.core

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

class TokenExpiryCalculator {
    fun minutesUntilExpiry(expirationTimestamp: String, currentTime: DateTime, packageExpirationOffset: Long): Long {
        // Joda's parse throws IllegalArgumentException on a malformed expiry string.
        val expiryTime = DateTime.parse(expirationTimestamp).withZone(DateTimeZone.getDefault())
        // Whole minutes, truncated, minus packageExpirationOffset; negative once expiry is less
        // than packageExpirationOffset away.
        return Minutes.minutesBetween(currentTime, expiryTime).minutes - packageExpirationOffset
    }
}
