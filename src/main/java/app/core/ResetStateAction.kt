package app.core

class ResetStateAction(private val state: DeepLinkViewModel) : NoArgAction {

    /**
     * The only effect is sending ShowMaintenance to the navigation events.
     */
    override operator fun invoke() {
        state.navigationEvents.accept(DeepLinkEvent.ShowMaintenance)
    }

}
