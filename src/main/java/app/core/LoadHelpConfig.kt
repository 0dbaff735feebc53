package app.core

import app.core.ScreenContentSource.ScreenKey
import kotlinx.coroutines.withContext

/** Loads the help screen's items (the help tags of its screen key) on the use case's dispatcher. */
suspend fun LoadHelpConfig(viewModel: HelpViewModel) {
    val useCase = viewModel.helpConfigUseCase
    runCatching { withContext(useCase.ioDispatcher) { HelpConfigFetchCoroutine(useCase, ScreenKey.SCREEN_HELP_FAQ) } }
        .onSuccess { viewModel.helpItems.value = it }
        .onFailure { AppLogger2.logger.error(it, "Help items failed to load") }
}
