/*
 * Exposes a stored Adyen payment method's type as its TextProvider text.
 */
package app.core

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

class StoredPaymentMethodAdapter(
    private val storedPaymentMethod: StoredPaymentMethod
) : TextProvider {

    override fun getText(): String {
        // A null type falls back to "unknown".
        return "${storedPaymentMethod.type ?: "unknown"}"
    }
}
