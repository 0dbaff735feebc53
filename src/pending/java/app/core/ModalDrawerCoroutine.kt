/*
 * A suspending function that ignores its scope and only awaits drawerStateHolder.awaitState().
 */
package app.core

import kotlinx.coroutines.CoroutineScope

internal class ModalDrawerCoroutine(private val drawerStateHolder: DrawerStateHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            drawerStateHolder.awaitState()
    }
}
