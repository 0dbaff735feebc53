/*
 * Wraps a SaveableStateRegistry so it can stand in wherever one is expected. The callback given at
 * construction is kept as a public property, while the four registry operations go to the
 * delegate.
 */
package app.core

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * Every SaveableStateRegistry operation goes straight to delegate with arguments and results unchanged.
 */
class DelegatingFilter(
    val delegate: SaveableStateRegistry,
    callback: () -> Unit,
) : SaveableStateRegistry {
    val callback: () -> Unit = callback

    override fun canBeSaved(value: Any): Boolean {
        return delegate.canBeSaved(value)
    }

    override fun performSave(): Map<String, List<Any?>> {
        return delegate.performSave()
    }

    override fun consumeRestored(key: String): Any? {
        return delegate.consumeRestored(key)
    }

    /**
     * The Entry comes from the delegate, so unregistering it removes the provider from the
     * delegate's registry.
     */
    override fun registerProvider(key: String, value: () -> Any?): SaveableStateRegistry.Entry {
        return delegate.registerProvider(key, value)
    }
}
