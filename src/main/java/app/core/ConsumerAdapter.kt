/*
 * Wraps a Kotlin function as a Java Consumer and discards the function's result.
 */
package app.core

import java.util.function.Consumer

class ConsumerAdapter(
        private val block: (Any?) -> Any?
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        block(value)
    }
}
