/*
 * Maps a boolean toggle to the enabled or disabled navigation event and pushes it onto the view
 * model's navigation stream.
 */
package app.core

class ToggleEventDispatcher(private val presenter: MainMenuViewModel) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        if (enabled) {
            presenter.navigationEvents.onNext(NavigationEvent.Enabled)
        } else {
            presenter.navigationEvents.onNext(NavigationEvent.Disabled)
        }
    }
}
