package app.core

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A view model that keeps its Rx subscriptions and disposes them when it is cleared.
 */
abstract class BaseViewModel2 : ViewModel() {
    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** `this += disposable`: the same as [addDisposable]. */
    operator fun plusAssign(disposable: Disposable) = addDisposable(disposable)

    override fun onCleared() {
        disposables.clear()
    }
}
