/*
 * Coroutine context element, found via Key, that runs suspending blocks.
 */
package app.core

import kotlin.coroutines.CoroutineContext

interface SuspendRunner : CoroutineContext.Element {
    object Key : CoroutineContext.Key<SuspendRunner>

    suspend fun <R> runSuspend(block: suspend () -> R): R
}
