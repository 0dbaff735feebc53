/*
 * Callback that starts setSubscriptionTutorialShown on the view model and then posts Paused to
 * journeyEvents, whatever boolean it receives.
 */
package app.core

import com.we.weshare.rental.map.MainActivityViewModel
import io.reactivex.rxkotlin.subscribeBy

class MainViewModelToggleHandler(val viewModel: MainActivityViewModel) : (Boolean) -> Unit {
    override fun invoke(showTutorial: Boolean) {
        // The subscription is handed to the view model so it is disposed with it.
        viewModel.addDisposable(viewModel.setSubscriptionTutorialShown().subscribeBy())
        viewModel.journeyEvents.value = JourneyUiAction.Paused
    }
}
