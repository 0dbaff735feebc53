package app.core

import java.text.NumberFormat
import java.util.Currency

/**
 * Currency formats for amounts that come with an ISO 4217 code. Currency.getInstance throws for an
 * unknown code.
 */
object CurrencyHelper {
    /** The currency's own symbol and fraction digits in the device's locale. */
    fun currencyFormat(currencyIso: String): NumberFormat =
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyIso) }

    /** A currency format with the given fraction digits ([argName]: the callers' label of the code). */
    @Suppress("UNUSED_PARAMETER")
    fun createFormatter(currencyIso: String, argName: String, minFractionDigits: Int, maxFractionDigits: Int): NumberFormat {
        return currencyFormat(currencyIso).apply {
            minimumFractionDigits = minFractionDigits
            maximumFractionDigits = maxFractionDigits
        }
    }
}

/** The currency format of this ISO 4217 code (CurrencyHelper.currencyFormat). */
fun String.currencyFormatter(): NumberFormat = CurrencyHelper.currencyFormat(this)
