package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class ResetStateAction2(private val owner: DeepLinkViewModel) : NoArgAction<Unit> {
    /**
     * Opens the marketing consent once logged in (marketing link).
     */
    override fun invoke() {
        owner.navigationEvents.emit(DeepLinkEvent.NavigateMarketing)
    }
}
