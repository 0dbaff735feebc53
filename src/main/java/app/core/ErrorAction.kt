package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class ErrorAction(private val owner: DeepLinkViewModel) : NoArgAction<Unit> {
    /**
     * Shows the error screen: the login check of a PIN reset link failed.
     */
    override fun invoke() {
        owner.navigationEvents.emit(DeepLinkEvent.ShowError)
    }
}
