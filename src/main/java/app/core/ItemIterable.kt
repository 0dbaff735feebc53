/*
 * Lets any implementer be walked in a for loop through its iterator operator.
 */
package app.core

interface ItemIterable<out T> {
    operator fun iterator(): Iterator<T>
}
