/*
 * Folding step that reports whether any element of a coroutine context is a
 * CopyableThreadContextElement; once true, the accumulator stays true.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

object CopyableContainsFolder :
    Function2<Boolean, CoroutineContext.Element, Boolean> {
    override fun invoke(
        accumulatedValue: Boolean,
        context: CoroutineContext.Element
    ): Boolean {
        return accumulatedValue || context is CopyableThreadContextElement<*>
    }
}
