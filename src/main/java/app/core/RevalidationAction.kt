package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class RevalidationAction(private val owner: DeepLinkViewModel) : NoArgAction<Unit> {
    /**
     * Goes home once logged in; the revalidation state set before the check shows the revalidation there.
     */
    override fun invoke() {
        owner.navigationEvents.emit(DeepLinkEvent.NavigateHome)
    }
}
