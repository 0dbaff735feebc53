package app.core

import io.reactivex.functions.Function3

/**
 * The journey's sheet comes first; else a hidden sheet stays closed, and a shown one holds the
 * selected vehicle or the default sheet.
 */
object BottomSheetCombiner : Function3<JourneyUiState, BottomSheetEvent, Boolean, JourneyUiState> {
    override fun apply(journeyState: JourneyUiState, marker: BottomSheetEvent, visible: Boolean): JourneyUiState = when {
        journeyState is JourneyUiState.Detail -> journeyState
        !visible -> JourneyUiState.Closed
        marker is BottomSheetEvent.ShowVehicleBottomSheet -> JourneyUiState.Selected(marker.vehicle)
        else -> JourneyUiState.Default
    }
}
