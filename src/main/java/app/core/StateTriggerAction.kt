/*
 * When invoked, sends the refer-a-friend navigation event through the owner's navigation events.
 */
package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class StateTriggerAction(val owner: DeepLinkViewModel) : NoArgAction<Unit> {
    override fun invoke() {
        owner.navigationEvents.send(DeepLinkEvent.NavigateReferFriend)
    }
}
