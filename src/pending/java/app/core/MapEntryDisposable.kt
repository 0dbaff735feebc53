package app.core

internal class MapEntryDisposable(
        private val entry: StateStoreOwner.RegistryEntry,
        private val owner: StateStoreOwner,
        private val key: Any
) : Disposable3 {
    override fun dispose() {
        // Saves state under the entry's key, but removal uses the constructor key.
        if (entry.shouldSave) {
            owner.savedStates[entry.key] = entry.registry.performSave()
        }
        owner.registryEntries.remove(key)
    }
}
