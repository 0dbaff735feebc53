package core

import app.core.JourneyUiState

/** True while the sheet of the user's journey is shown. */
object JourneyStatusMapper : (JourneyUiState) -> Boolean {
    override fun invoke(state: JourneyUiState) = state is JourneyUiState.Detail
}
