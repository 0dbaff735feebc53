/*
 * Saves the value with the current saver, with the registry deciding which parts can be saved.
 */
package app.core

class LazyValueSupplier<DATA, TYPE>(private val providerState: StateHolder<ValueSaver<DATA, TYPE>>, private val value: DATA, private val predicate: SaveRegistry): () -> Any? {
    override fun invoke(): Any? {
        return providerState.value.save(SaveScope {
            predicate.canSave(it)
        }, value)
    }
}
