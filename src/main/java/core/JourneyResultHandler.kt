package core

import app.core.Journey
import app.core.MainViewModelToggleHandler
import com.we.weshare.rental.map.MainActivityViewModel
import io.reactivex.functions.Consumer

/** On the screen's start, an idle user with the subscription tutorial waiting is shown it. */
class JourneyResultHandler(private val viewModel: MainActivityViewModel, private val caseId: Int) : Consumer<Journey> {
    override fun accept(journey: Journey) {
        if (journey.isIdle() && viewModel.shouldShowSubscriptionTutorial()) MainViewModelToggleHandler(viewModel).invoke(true)
    }
}
