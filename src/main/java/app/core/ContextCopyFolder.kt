/*
 * Folding step that rebuilds a coroutine context, replacing each CopyableThreadContextElement with
 * its copyForChild() result and adding other elements unchanged.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

object ContextCopyFolder :
    Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(
        acc: CoroutineContext,
        element: CoroutineContext.Element
    ): CoroutineContext {
        return if (element is CopyableThreadContextElement<*>) {
            acc + element.copyForChild()
        } else {
            acc + element
        }
    }
}
