/*
 * Base class for consumers that receive each item through a suspending emit.
 */
package app.core

abstract class SuspendConsumer<T> : Any() {
    abstract suspend fun emit(item: T)
}
