/*
 * When invoked, posts a registration navigation event to the deep-link view model's events.
 */
package app.core

class StateUpdateAction(val host: DeepLinkViewModel) : NoArgAction<Unit> {
    override fun invoke() {
        host.navigationEvents.post(DeepLinkViewModel.DeepLinkEvent.NavigateRegistration);
    }
}
