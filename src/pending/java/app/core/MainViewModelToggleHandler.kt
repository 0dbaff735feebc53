package app.core

import com.we.weshare.rental.map.MainActivityViewModel

class MainViewModelToggleHandler(val viewModel: MainActivityViewModel) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored. Every call runs both steps.
     */
    override fun invoke(p1: Boolean) {
        viewModel.addDisposable(ActionCompletable(BoundAction(viewModel.sessionStore, 20)).subscribeBy())
        viewModel.journeyEvents.value = JourneyUiAction.Paused
    }
}
