package app.core

import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the help screen loads its items from: the help tags of a screen, and the journey state
 * whose pending booking enables the report-damage item.
 */
class HelpConfigUseCase(
    val screenContentSource: ScreenContentSource,
    val journeySource: ActionStateSource,
    val ioDispatcher: CoroutineDispatcher,
)
