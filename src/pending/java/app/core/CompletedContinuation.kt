/*
 * Bundles a result with four optional fields that all default to null.
 */
package app.core

data class CompletedContinuation(
    val result: Any?,
    val cancelHandler: BaseScreen? = null,
    val onCancellation: ((Throwable) -> Unit)? = null,
    val idempotentResume: Any? = null,
    val cancelCause: Throwable? = null
)
