/*
 * A callable that unregisters the saved-state provider under key, but only when save state is
 * enabled; otherwise it does nothing.
 */
package app.core

import androidx.savedstate.SavedStateRegistry

class SaveStateRegistrationAction(
    private val saveStateEnabled: Boolean,
    private val savedStateRegistry: SavedStateRegistry,
    private val key: String
) : () -> Unit {
    override fun invoke() {
        if (saveStateEnabled) {
            savedStateRegistry.unregisterSavedStateProvider(key)
        }
    }
}
