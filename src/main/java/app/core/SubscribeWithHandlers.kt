package app.core

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Subscribes to a Single with the error handler first and the success handler second.
 */
fun <T> Single<T>.subscribeWithHandlers(onError: (Throwable) -> Unit, onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })
