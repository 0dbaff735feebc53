package shared

import app.core.BaseViewModel2
import io.reactivex.disposables.Disposable

/** A view model whose launched subscriptions end when it is cleared. */
abstract class BaseViewModel : BaseViewModel2() {
    fun launch(disposable: Disposable) = addDisposable(disposable)
}
