package app.core

/**
 * Error handler that forwards every throwable to AppLogger.e only.
 */
internal object ErrorLoggingAction : (Throwable) -> Unit {

    override fun invoke(exception: Throwable) {
        AppLogger.e(exception)
    }
}
