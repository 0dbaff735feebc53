package app.core

import com.we.weshare.rental.map.MainActivityViewModel

/** Hands the bottom sheet's state to the map screen. */
class BottomSheetObserver(private val viewModel: MainActivityViewModel) : (JourneyUiState) -> Unit {
    override fun invoke(state: JourneyUiState) = viewModel.journeyStateEvents.post(state)
}
