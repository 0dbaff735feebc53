package app.core

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps [disposable] until the container is cleared. */
fun CompositeDisposable.addDisposable(disposable: Disposable) {
    add(disposable)
}
