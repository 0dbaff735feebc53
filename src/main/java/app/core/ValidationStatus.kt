package app.core

/**
 * Only StartIdValidation carries data; Idle and Done are singletons compared by identity.
 */
internal sealed class ValidationStatus {
    object Idle : ValidationStatus()

    data class StartIdValidation(
        val orderId: String,
    ) : ValidationStatus()

    object Done : ValidationStatus()
}
