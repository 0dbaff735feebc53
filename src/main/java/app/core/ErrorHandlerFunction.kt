package app.core

class ErrorHandlerFunction(private val errorHandler: ErrorHandler) : (Throwable) -> Unit {

    /**
     * Lets an ErrorHandler be passed as an Rx onError callback.
     */
    override fun invoke(p1: Throwable) {
        errorHandler.handle(p1)
    }
}
