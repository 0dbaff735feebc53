package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class PinResetAction(private val owner: DeepLinkViewModel, private val token: String) : NoArgAction<Unit> {
    /**
     * Resets the PIN with the token of the link; success goes home, an error shows the PIN reset
     * error dialog.
     */
    override fun invoke() {
        owner.addDisposable(
            owner.pinRepository.resetPin(token)
                .subscribe({ owner.navigationEvents.emit(DeepLinkEvent.NavigateHome) }, ResetPinErrorHandler(owner))
        )
    }
}
