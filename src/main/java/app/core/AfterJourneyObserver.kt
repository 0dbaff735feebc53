package app.core

import com.we.weshare.rental.map.MainActivityViewModel
import core.AfterJourneyService

/** The map's after-journey actions (DispatchRunnable case 5): an ended trip shows its summary. */
class AfterJourneyObserver(private val viewModel: MainActivityViewModel) : (AfterJourneyService.AfterJourneyAction) -> Unit {
    override fun invoke(action: AfterJourneyService.AfterJourneyAction) {
        when (action) {
            is AfterJourneyService.AfterJourneyAction.TripCompleted ->
                viewModel.journeyEvents.post(JourneyUiAction.ShowRentalSummary(action.journey, action.cityName))
        }
    }
}
