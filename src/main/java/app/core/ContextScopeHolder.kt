/*
 * CoroutineScope that is also Closeable: close cancels the Job in its context, ending coroutines
 * started in this scope.
 */
package app.core

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ContextScopeHolder(override val coroutineContext: CoroutineContext) : Closeable, CoroutineScope {

    override fun close() {
        coroutineContext.cancel()
    }

}
