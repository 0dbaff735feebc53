package app.core

/**
 * Error handler that forwards every throwable to Logger.e only.
 */
internal object ErrorLoggingAction : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        Logger.e(exception)
    }
}
