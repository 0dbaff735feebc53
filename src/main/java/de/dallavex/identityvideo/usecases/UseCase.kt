/*
 * Contract pairing execute on a T request with optional success (R) and error callbacks.
 */
package de.dallavex.identityvideo.usecases

interface UseCase<T, R> {
    fun getErrorCallback(): ((Throwable?) -> Unit)?
    fun getSuccessCallback(): ((R?) -> Unit)?
    fun execute(requestModel: T)
}
