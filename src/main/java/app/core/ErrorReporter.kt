/*
 * Adapts an ErrorHandler into a plain function that forwards each Throwable unchanged.
 */
package app.core

class ErrorReporter(private val errorHandler: ErrorHandler) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        errorHandler.handle(error)
    }
}
