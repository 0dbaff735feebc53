/*
 * Declares a suspending sink that accepts values of type T, contravariant in T.
 */
package app.core

internal interface FlowEmitter<in T> {
    suspend fun emit(value: T)
}
