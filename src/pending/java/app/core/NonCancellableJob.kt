/*
 * A singleton job that always reports itself active: i does nothing, start returns false, j, l0
 * and m ignore their arguments and return da4.a, and t and j0 throw instead of returning.
 */
package app.core

import java.util.concurrent.CancellationException

import app.core.a0
import app.core.ch0
import app.core.da4
import app.core.fh0
import app.core.kk1
import app.core.mb3

object NonCancellableJob : a0(mb3.b.a), mb3 {

    override val isActive: Boolean
        get() = true

    /**
     * Throws because a job that is always active has no cancellation cause to give.
     */
    override fun t(): CancellationException {
        throw IllegalStateException("This job is always active")
    }

    override fun j(job: fh0): ch0 = da4.a

    override suspend fun j0() {
        throw UnsupportedOperationException("This job is always active")
    }

    override fun i(cause: CancellationException?) {}

    override fun start(): Boolean = false

    override fun l0(handler: (Throwable?) -> Unit): kk1 = da4.a

    override fun m(
        first: Boolean,
        second: Boolean,
        handler: (Throwable?) -> Unit,
    ): kk1 {
        return da4.a
    }

    override fun toString(): String = "NonCancellable"
}
