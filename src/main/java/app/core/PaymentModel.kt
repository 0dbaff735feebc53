package app.core

import androidx.annotation.ColorRes

/**
 * The personal-data screen's payment item ([PaymentStatusViewModel]): the payment method's text,
 * whether its update action shows, the card summary or PayPal address below it and that line's
 * colour.
 */
data class PaymentModel(
    val paymentMethod: TextResource,
    val showArrow: Boolean = true,
    val subInfo: String? = null,
    @ColorRes val subInfoColor: Int,
)
