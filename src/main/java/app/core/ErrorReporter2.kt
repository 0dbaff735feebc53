/*
 * Function adapter that converts each Throwable with toApiException before passing it to onError.
 */
package app.core

internal class ErrorReporter2(private val errorHandler: ThrowableHandler) :
    Function1<Throwable, Unit> {

    override fun invoke(receiver: Throwable) {
        errorHandler.onError(receiver.toApiException())
    }
}
