/*
 * A handle with no parent whose dispose does nothing; it never accepts a child's cancellation and
 * returns false.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

internal object NonDisposableHandle : DisposableHandle, ChildJobHandle {
    override val parent: CoroutineJob? get() = null
    override fun dispose() {}
    override fun childCancelled(child: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
