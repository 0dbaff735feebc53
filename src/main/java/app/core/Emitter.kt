/*
 * Suspending sink: callers hand each value of type T to emit.
 */
package app.core

interface Emitter<T> {
  suspend fun emit(value: T)
}
