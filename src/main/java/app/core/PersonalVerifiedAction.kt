package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class PersonalVerifiedAction(private val owner: DeepLinkViewModel) : NoArgAction<Unit> {
    /**
     * A verified personal profile goes home, where the subscription benefit is offered.
     */
    override fun invoke() {
        owner.navigationEvents.emit(DeepLinkEvent.NavigateHome)
    }
}
