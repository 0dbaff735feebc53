/*
 * Coroutine whose cancellation handling treats a ChildCancelledException as handled and passes
 * every other cause to cancelImpl.
 */
package app.core

import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

class ChildAwareCoroutine<in T>(
    context: CoroutineContext,
    continuation: Continuation<T>,
) : BaseViewModel<T>(context, continuation) {

    override fun handleCancellation(e: Throwable): Boolean {
        if (e is ChildCancelledException)
            // cancelImpl is skipped entirely for this case.
            return true

        return cancelImpl(e)
    }
}
