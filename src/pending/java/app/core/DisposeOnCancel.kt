/*
 * Disposes the held handle when onError is called, and its string form names that handle.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

class DisposeOnCancel
constructor(private val handle: DisposableHandle) : BaseScreen() {
    override fun onError(cause: Throwable) {
        handle.dispose()
    }
    override fun toString(): String = "DisposeOnCancel[$handle]"
}
