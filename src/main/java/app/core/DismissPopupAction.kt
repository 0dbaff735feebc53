package app.core

class DismissPopupAction(
    private val host: DeepLinkViewModel
) : Function0<Unit> {
    
    /**
     * Dismissing only posts a redeem navigation event; the host reacts to it.
     */
    override fun invoke() {
        host.navigationEvents.post(DeepLinkEvent.NavigateRedeem)
    }
}
