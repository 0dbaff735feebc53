/*
 * Subscribes the fragment's OpenCarViewModel to rental state updates on its uiScheduler. Values go
 * to RentalStateObserver and errors to RentalStateErrorHandler2.
 */
package app.core

import com.we.weshare.rental.bottomsheet.action.RentalActionFragment

class ObserveRentalStateLambda(private val fragment: RentalActionFragment) : Function0<Unit> {
    override fun invoke() {
        // Each invocation adds a further subscription, registered through the view model's
        // addDisposable.
        val openCarViewModel: OpenCarViewModel = fragment.viewModel()

        //Listen to rental status changes
        openCarViewModel.rentalStateUseCase.getRentalState()
            .observeOn(openCarViewModel.uiScheduler)
            .subscribeBy(onError = RentalStateErrorHandler2, onNext = RentalStateObserver(openCarViewModel = openCarViewModel))
            .let(openCarViewModel::addDisposable)
    }
}
