/*
 * Invoking this no-argument action posts a redeem navigation event through the host view model.
 */
package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class DismissPopupAction(
    private val host: DeepLinkViewModel
) : NoArgAction<Unit> {
    
    override fun invoke() {
        host.navigationEvents.post(DeepLinkEvent.NavigateRedeem)
    }
}
