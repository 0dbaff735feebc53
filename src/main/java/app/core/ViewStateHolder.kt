/*
 * A contract for a screen state holder that streams Loading, Idle or Error, saves pending changes
 * as a Completable, and resets.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Observable

interface ViewStateHolder {

    sealed class State {
        object Loading : State()
        object Idle : State()
        object Error : State()
    }

    val states: Observable<State>
    fun saveChanges(): Completable
    fun reset()
}
