/*
 * Forwards every resume to the wrapped continuation but reports its own context. Its caller frame
 * is the wrapped continuation when that is a CallerFrame, and null otherwise.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ContinuationDelegate<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CallerFrame {

    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)
    override val callerFrame: CallerFrame?
        get() = delegate as? CallerFrame
}
