package app.core

/**
 * The message the payment screen shows (PaymentViewModel2.messageState): its text, whether a
 * payment is being checked (loading), whether it offers a retry, and the label of its button.
 */
data class PaymentMessage(
    val text: TextResource,
    val loading: Boolean = false,
    val retry: Boolean = false,
    val continueLabel: TextResource? = null
)
