package app.core

import androidx.annotation.StringRes
import com.we.weshare.R

/**
 * Adapter item representing different section title headers above payment methods.
 *
 * @param type the type of payment methods whose header should be shown above them.
 */
data class PaymentMethodHeader(private val type: Int) : Sized {
    /**
     * Equality uses type alone, since it is the only constructor property.
     */
    @StringRes
    val headerTextRes : Int

    init {
        // Type 2 and any unrecognised value fall back to the generic header.
        headerTextRes = when (type) {
            0 -> R.string.store_payment_methods_header
            1 -> R.string.other_payment_methods
            3 -> R.string.checkout_giftcard_payment_methods_header
            else -> R.string.payment_methods_header
        }
    }

    /**
     * Only type 3 carries an action label; every other type has none.
     */
    @StringRes
    val actionTextRes : Int? = if (type == 3) {
        R.string.checkout_giftcard_remove_button
    } else {
        null
    }

    override val count: Int
        get() = 1
}
