/*
 * Completion callback that unlocks the held Mutex with the stored owner, whatever throwable
 * arrives.
 */
package app.core

import kotlinx.coroutines.sync.Mutex

class ErrorLogAction(private val target: Mutex, private val argument: Any?) : (Throwable?) -> Unit {
    override fun invoke(affiche: Throwable?) {
        this.target.unlock(this.argument)
    }
}
