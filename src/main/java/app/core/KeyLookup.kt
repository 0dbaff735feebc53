/*
 * Adapts an IndexSource into a function that returns the source's item at an index.
 */
package app.core

class KeyLookup(private val receiver: IndexSource) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = receiver.getItem(index)
}
