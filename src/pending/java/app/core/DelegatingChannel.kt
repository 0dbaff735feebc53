/*
 * Coroutine job that also acts as a channel: every channel operation is forwarded unchanged to the
 * wrapped delegate, and only cancellation is handled here, where it reaches both the delegate and
 * this job.
 */
package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.JobCancellationException

open class DelegatingChannel<E>(
    parentContext: CoroutineContext,
    private val delegate: df0<E>,
    active: Boolean,
    initParentJob: Boolean
) : z<Unit>(parentContext, active, initParentJob), df0<E> {
    final override fun i(cause: CancellationException?) {
        val state = X()
        // nothing to do when already completed exceptionally or cancelling
        if (state is rq0 || (state is tb3.c && state.e())) return
        // When no cause is given, a JobCancellationException referring to this job is built, so a
        // non-null reason always reaches y.
        y(cause ?: JobCancellationException(H(), null, this))
    }

    override fun y(cause: Throwable) {
        // The cause is converted once by q0, and that same object is passed first to the
        // delegate's i and then to x, so both sides see an identical cause.
        val wrapped = cause.q0()
        delegate.i(wrapped)
        x(wrapped)
    }

    override fun b(handler: Function1<Throwable?, Unit>) = delegate.b(handler)
    override fun iterator(): qf0<E> = delegate.iterator()
    override fun d(): Any? = delegate.d()
    override suspend fun e(): E = delegate.e()
    override suspend fun a(): ResultWrapper<E> = delegate.a()
    override suspend fun c(element: E) = delegate.c(element)
    override fun f(cause: Throwable?): Boolean = delegate.f(cause)
    override fun g(element: E): Any? = delegate.g(element)
    override fun k(): Boolean = delegate.k()
}
