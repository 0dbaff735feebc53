package app.core

/** A price package's length as PricePackageMapper titles it: hours, whole days, or days and hours. */
class DurationFormatter {
    fun formatDurationLong(minutes: Int): RentalDuration {
        val hours = minutes / 60
        val days = hours / 24
        return when {
            days == 0 -> RentalDuration.Hours(hours)
            hours % 24 == 0 -> RentalDuration.Days(days)
            else -> RentalDuration.DaysAndHours(days, hours % 24)
        }
    }
}
