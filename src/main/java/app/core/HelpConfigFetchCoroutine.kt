/*
 * Loads the help items for a screen and sets the enabled flag of the first item with action 1 from
 * whether a booking is pending in the current journey.
 */
package app.core

import app.core.ScreenContentSource.ScreenKey
import kotlinx.coroutines.rx2.await

suspend fun HelpConfigFetchCoroutine(helpConfigUseCase: HelpConfigUseCase, screenKey: ScreenKey): List<HelpConfigItem> {
    val items = helpConfigUseCase.screenContentSource.loadScreens(screenKey).await()
    // blockingFirst holds the coroutine's thread until the journey observable emits.
    val enabled = helpConfigUseCase.journeySource.journeyObservable().distinctUntilChanged().blockingFirst().isBookPending()
    var result = items

    val index = items.indexOfFirst { it.action == 1 }
    if (index != -1) {
        result = items.toMutableList()
        val item = result[index]
        result[index] = HelpConfigItem(
            item.title,
            item.tracking,
            item.url,
            item.action,
            enabled
        )
    }
    return result
}
