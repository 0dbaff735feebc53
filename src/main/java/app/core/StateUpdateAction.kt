package app.core

class StateUpdateAction(val host: DeepLinkViewModel) : LambdaBase(0), NoArgAction<Unit> {
    override fun invoke() {
        // Each invocation publishes a new registration navigation event; no deduplication happens
        // here.
        host.navigationEvents.publish(DeepLinkViewModel.DeepLinkEvent.NavigateRegistration);
    }
}
