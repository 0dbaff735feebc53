package com.we.weshare.registration.signin

// The rest of WelcomeViewModel: its promotion and update members wait here for the types they
// name (ViewStateHolder2's stateUpdates/currentState, UpdateService, CreditState.Credit.CreditSuccess,
// the Welcome*Observer/ErrorHandler callbacks). Move them into WelcomeViewModel (constructor
// parameters promotionService: ViewStateHolder2 after errorHandler, updateService: UpdateService
// after promotionFlag) once those are in the build.

import app.core.AdapterSelector
import app.core.CreditState
import app.core.EventQueue
import app.core.UpdateService
import app.core.ViewStateHolder2
import app.core.WelcomeOptionsErrorHandler
import app.core.WelcomeOptionsObserver
import app.core.WelcomeSelectionErrorHandler
import app.core.WelcomeSelectionObserver
import app.core.attach
import app.core.subscribeForEvents
import app.core.subscribeForUpdates
import androidx.lifecycle.LifecycleOwner

open class WelcomeViewModel(val promotionService: ViewStateHolder2,
                       val promotionFlag: Boolean,
                       val updateService: UpdateService) {
    val optionsLiveData = EventQueue<CreditState>()
    val selectionLiveData = EventQueue<CreditState.Credit.CreditSuccess>()

    override fun onCleared() {
        updateService.clear()
    }

    override fun onResume(owner: LifecycleOwner) {
        // promotionFlag is fixed at construction and picks the source. Either a stream of state
        // updates, or the current state passed through AdapterSelector.fourteenAdapter. A new
        // subscription is attached on every resume.
        if (promotionFlag) {
            disposables.attach(promotionService.stateUpdates()
                .subscribeForEvents(onError = WelcomeOptionsErrorHandler(this),
                    onNext = WelcomeOptionsObserver(this)))
        } else {
            disposables.attach(promotionService.currentState()
                .transform(AdapterSelector.fourteenAdapter).subscribeForUpdates(onError = WelcomeSelectionErrorHandler(this),
                    onNext = WelcomeSelectionObserver(this)))
        }
    }
}
