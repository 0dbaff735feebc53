package app.core

class StateTriggerAction(val owner: DeepLinkViewModel) : Function0<Unit> {
    override fun invoke() {
        // Every invocation sends one NavigateReferFriend event; repeated calls are not
        // deduplicated here.
        owner.navigationEvents.send(DeepLinkEvent.NavigateReferFriend)
    }
}
