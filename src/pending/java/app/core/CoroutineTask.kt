/*
 * Coroutine task whose body becomes a continuation at construction, and that continuation is
 * started cancellably in onStart.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class CoroutineTask(
    scope: CoroutineContext,
    block: TwoArgFunction<CoroutineScopeHolder, Continuation<Unit>, Any?>,
) : CoroutineTaskBase(scope, false) {
    val task: Continuation<Unit> = block.createContinuation(this, this)

    override fun onStart() {
        task.startCancellable(this)
    }
}
