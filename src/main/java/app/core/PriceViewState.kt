/*
 * Observable state for a price view. Quantity and formatted price are writable LiveData, while the
 * enabled flag is private and changes only through setEnabled. The price is formatted once at
 * construction, and badgeCount maps isEnabled to 1 when enabled and 0 otherwise.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.core.TripDurationFormatter.CurrencyFormatter

class PriceViewState(initialQuantity: Int, initialPrice: Double, currency: String, currencyFormat: CurrencyFormatter) {
    sealed class PriceState {
        object Dismissed : PriceState()
    }

    private val enabled = MutableLiveData(false)
    val isEnabled: LiveData<Boolean> = enabled
    val quantity = MutableLiveData(initialQuantity)
    val formattedPrice = MutableLiveData(currencyFormat.formatCurrency(initialPrice, currency))
    val badgeCount: LiveData<Int> = isEnabled.map { if (it) 1 else 0 }
    val events = EventQueue<PriceState>()

    fun isEnabledValue(): Boolean {
        return isEnabled.value == true
    }

    fun setEnabled(value: Boolean) {
        enabled.value = value
    }
}
