package app.core

/**
 * Defines the behavior for an error predicate.
 */
interface ErrorPredicate {
    /**
     * Checks if an exception is recoverable or not.
     */
    fun isRecoverable(
        e: Throwable,
    ): Boolean
}
