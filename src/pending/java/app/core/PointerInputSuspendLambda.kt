/*
 * Hands a new coroutineScope to filter, runs block, and returns only after that scope's children
 * finish.
 */
package app.core

import kotlinx.coroutines.coroutineScope

internal suspend fun runPointerInput(
    filter: PointerFilter,
    block: suspend PointerInputScope.() -> Unit,
    pointerInputScope: PointerFilter
) = coroutineScope {
    filter.setCoroutineScope(this)
    block(pointerInputScope)
}
