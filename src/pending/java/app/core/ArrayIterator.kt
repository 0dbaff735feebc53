/*
 * Iterates a slice of buffer in both directions, using the index and bounds held by
 * ElementListIterator.
 */
package app.core

/**
 * Implementation of [Iterator] over a portion of array.
 */
internal class ArrayIterator<T>(
    private val buffer: Array<T>, index: Int, last: Int
) : ElementListIterator<T>(index, last)
{
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        return buffer[index++]
    }

    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        // Decrements first, so previous returns the element that next just returned.
        return buffer[--index]
    }
}
