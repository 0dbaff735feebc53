/*
 * Iterates a range while returning the same element at every position, and each step checks its
 * bound before moving the index.
 */
package app.core

class ElementIterator<E>(
    val element: E,
    range: Int
) : ElementListIterator<E>(range, 1) {
    override fun next(): E {
        checkHasNext()
        index++
        return element
    }

    override fun previous(): E {
        checkHasPrevious()
        index--
        return element
    }
}
