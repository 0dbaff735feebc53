/*
 * Calls continuation.o() when invoked either through py's a() or as a function, ignoring the
 * throwable; toString names the wrapped continuation.
 */
package app.core

import app.core.co3
import app.core.py

class RemoveOnCancelHandler(
    private val continuation: co3
) : py(), (Throwable?) -> Unit {
    override fun a(t: Throwable?) {
        continuation.o()
    }

    override fun invoke(throwable: Throwable?) {
        continuation.o()
    }

    override fun toString(): String = "RemoveOnCancel[$continuation]"
}
