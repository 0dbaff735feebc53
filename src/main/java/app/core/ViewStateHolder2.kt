/*
 * Contract for a holder of CreditState, given as both a Flow and an Observable, with calls for
 * loading, enabled, visibility, listeners and binding a Money value.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow

interface ViewStateHolder2 {
    val state: Flow<CreditState>
    val events: Observable<CreditState>


    fun setLoading(loading: Boolean)
    fun dismiss()

    fun setEnabled(enabled: Boolean)
    fun isVisible(): Boolean
    fun addListener(callback: (CreditState) -> Unit):Disposable
    fun bindTo(value: Money)
}
