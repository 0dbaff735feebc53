/*
 * Anything that exposes a ScopeContext through its coroutineScope property.
 */
package app.core

interface CoroutineScopeHolder {
    val coroutineScope: ScopeContext
}
