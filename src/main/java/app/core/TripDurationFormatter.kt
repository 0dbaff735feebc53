/*
 * Turns a minute count into a plural text resource and a numeric amount into a currency string. It
 * also offers a helper that maps null or empty strings to an empty string. The nested
 * CurrencyFormatter is passed in and exposed as formatter.
 */
package app.core

import com.we.weshare.R

import java.text.NumberFormat
import java.util.Currency

open class TripDurationFormatter(val formatter: CurrencyFormatter) : BaseViewModel2() {

    fun formatDuration(minutes: Long): TextResource {
        // Integer division splits the total: 125 minutes gives 2 hours and 5 remaining minutes.
        val hours = (minutes / 60).toInt()
        val remainingMinutes = (minutes % 60).toInt()
        // When the hours are zero, such as for 45 minutes, only the minute resource is used.
        // Negative input also lands in the minute-only branch, so -30 gives -30 minutes.
        return if (hours > 0) {
            TextResource.Plural(
                R.string.trip_history_duration_hour_min,
                listOf(hours, remainingMinutes)
            )
        } else {
            TextResource.Plural(
                R.string.trip_history_duration_min,
                listOf(remainingMinutes)
            )
        }
    }

    fun emptyIfNull(string: String?): String {
        return if (string.isNullOrEmpty()) {
            ""
        } else {
            string
        }
    }

    class CurrencyFormatter {
        fun formatCurrency(
            amount: Double,
            currencyIso: String,
            minimumFractions: Int = 2,
            maximumFractions: Int = 2
        ): String {
            // A new formatter is built on every call and uses the device's default locale for the
            // symbol position and the separators.
            val currencyFormatter = NumberFormat.getCurrencyInstance().apply {
                minimumFractionDigits = minimumFractions
                maximumFractionDigits = maximumFractions
            }
            // Currency.getInstance throws IllegalArgumentException when the ISO code is not a
            // known currency.
            currencyFormatter.currency = Currency.getInstance(currencyIso)
            return currencyFormatter.format(amount)
        }
    }
}
