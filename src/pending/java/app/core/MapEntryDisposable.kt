package app.core

import androidx.compose.runtime.DisposableEffectResult

internal class MapEntryDisposable(
        private val entry: StateStoreOwner.RegistryEntry,
        private val owner: StateStoreOwner,
        private val key: Any
) : DisposableEffectResult {
    override fun dispose() {
        // Saves state under the entry's key, but removal uses the constructor key.
        if (entry.shouldSave) {
            owner.savedStates[entry.key] = entry.registry.performSave()
        }
        owner.registryEntries.remove(key)
    }
}
