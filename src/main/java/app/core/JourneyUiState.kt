package app.core

/**
 * The bottom sheet the map screen shows (MainActivity's JourneyStateObserver): the default sheet,
 * the sheet of a selected vehicle, the sheet of the user's journey, or none.
 */
sealed class JourneyUiState {
    object Default : JourneyUiState()
    data class Selected(val selection: VehicleInfo) : JourneyUiState()
    data class Detail(val detail: Journey) : JourneyUiState()
    object Closed : JourneyUiState()
}
