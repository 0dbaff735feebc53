/*
 * Invoking it pushes ShowMaintenance into the deep-link view model's navigation events.
 */
package app.core

import app.core.DeepLinkViewModel.DeepLinkEvent

class ResetStateAction(private val state: DeepLinkViewModel) : NoArgAction<Unit> {

    override operator fun invoke() {
        state.navigationEvents.accept(DeepLinkEvent.ShowMaintenance)
    }

}
