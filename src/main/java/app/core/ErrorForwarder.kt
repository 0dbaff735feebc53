/*
 * Fails a Single through its emitter, first converting the error with toApiException.
 */
package app.core

import io.reactivex.SingleEmitter

class ErrorForwarder(val emitter: SingleEmitter<*>): Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        emitter.onError(error.toApiException())
    }
}
