/*
 * Runs block on receiver as a two-step state machine. The first resume starts the block with this
 * object as its continuation, the second returns the block's result, and any later resume throws.
 */
package app.core

import kotlin.coroutines.Continuation

internal class InvokeContinuation<Receiver>(
    continuation: Continuation<Unit>,
    private val block: suspend Receiver.() -> Unit,
    private val receiver: Receiver
) : RestrictedContinuationBase(continuation) {
    private var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                throwOnFailure(result)
                @Suppress("UNCHECKED_CAST")
                (block as Function2<Receiver, Continuation<Unit>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                throwOnFailure(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
    }
}
