package app.core

/**
 * Un colector que no hace nada.
 */
object NoOpCollector : FlowEmitter<Any?> {
    /**
     * Discards every value, so collection only runs upstream side effects.
     */
    override suspend fun emit(value: Any?) {}
}
