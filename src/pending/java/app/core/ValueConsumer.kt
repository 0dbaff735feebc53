package app.core

import kotlin.jvm.internal.Lambda

/**
 * Passes each value to the consumer.
 */
class ValueConsumer(val consumer: Consumer<Any>) : Lambda<Unit>(1), (Any) -> Unit {
    /**
     * Forwards the value unchanged. Arity 1 matches the single parameter.
     */
    override fun invoke(value: Any) {
        consumer.accept(value)
    }
}
