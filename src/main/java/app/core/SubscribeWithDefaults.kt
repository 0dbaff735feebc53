package app.core

import io.reactivex.Completable
import io.reactivex.disposables.Disposable

/**
 * Written from its caller (the map's Dismissed action, the app rating's two steps): subscribes with
 * the default handlers, nothing on completion and the error logged.
 */
fun subscribeWithDefaults(completable: Completable): Disposable =
    completable.subscribe({}, { AppLogger2.error(it) })
