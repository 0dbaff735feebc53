/*
 * Exposes an array as an ItemIterable through the array's own iterator, in index order.
 */
package app.core

class ArrayIterable(val elements: Array<Any>) : ItemIterable<Any> {
  operator override fun iterator(): Iterator<Any> = elements.iterator()
}
