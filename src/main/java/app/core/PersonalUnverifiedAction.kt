package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class PersonalUnverifiedAction(private val owner: DeepLinkViewModel) : NoArgAction<Unit> {
    /**
     * An unverified personal profile cannot use the subscription benefit link.
     */
    override fun invoke() {
        owner.navigationEvents.emit(DeepLinkEvent.ShowUnsupportedLink)
    }
}
