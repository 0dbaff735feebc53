package app.core

/**
 * The shared [ErrorHandler] (callers hold it as errorHandlerService). It logs the error and takes
 * no screen action of its own, so it reports every error as not handled and each caller goes on
 * with its own message or recovery.
 */
class ErrorHandlerService : ErrorHandler, ErrorPredicate {
    override fun handle(error: Throwable): Boolean {
        Logger.e(error)
        return false
    }

    /** As the journeys' error predicate: recoverable where the shared handling took the error. */
    override fun isRecoverable(e: Throwable): Boolean = handle(e)
}
