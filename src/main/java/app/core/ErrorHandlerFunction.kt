/*
 * Adapts an ErrorHandler to a plain function that Rx onError accepts.
 */
package app.core

class ErrorHandlerFunction(private val errorHandler: ErrorHandler) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        errorHandler.handle(error)
    }
}
