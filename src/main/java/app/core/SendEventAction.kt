package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

/**
 * Posts a [DeepLinkEvent.StartB2bSignup] event carrying [code] to the navigation events of the
 * [DeepLinkViewModel].
 */
class SendEventAction(
    val owner: DeepLinkViewModel,
    val code: String,
) : NoArgAction<Unit> {
    /**
     * Each call posts a new event carrying the same code.
     */
    override fun invoke() {
        owner.navigationEvents.post(DeepLinkEvent.StartB2bSignup(code))
    }
}
