/*
 * A closed set of payment actions: an empty or idle action, a partial payment carrying a component
 * state, and an order with its partial-payment flag.
 */
package app.core

import com.adyen.checkout.components.model.payments.request.OrderRequest

internal sealed class PaymentAction {
    class EmptyAction : PaymentAction()
    object IdleAction : PaymentAction()
    data class MakePartialPayment(val paymentComponentState: ComponentState<*>) : PaymentAction()
    class OrderPaymentAction(
        val order: OrderRequest,
        val partialPaymentAllowed: Boolean
    ) : PaymentAction()
}
