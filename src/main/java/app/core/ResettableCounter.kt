/*
 * Declares two abstract operations: reset, and size returning an Int.
 */
package app.core

interface ResettableCounter {
    fun reset()

    fun size(): Int
}
