/*
 * Immutable holder of a value together with its index and a count.
 */
package app.core

class IndexedValue<out T>(
    val index: Int,

    val count: Int,

    val value: T
)
