/*
 * A coroutine context element that is its own key, so the object itself finds it in a context.
 */
package app.core

import kotlin.coroutines.CoroutineContext

internal object DefaultContextElement : CoroutineContext.Element, CoroutineContext.Key<DefaultContextElement> {
    override val key: CoroutineContext.Key<DefaultContextElement> = this
}
