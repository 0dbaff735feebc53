package app.core

import com.adyen.checkout.components.model.payments.Amount

/**
 * Interface to set the amount of a payment.
 */
interface PaymentAmountBuilder {

    /**
     * Sets the amount of a payment.
     *
     * @param amount The amount for the payment.
     * @return a [PaymentAmountBuilder].
     */
    fun withAmount(amount: Amount): PaymentAmountBuilder
}
