/*
 * Lazily maps each element of a source iterable through the transformer as it is read.
 */
package app.core

class TransformingSequence<T, R>(val source: ItemIterable<T>, val transformer: Function1<T, R>) : ItemIterable<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        // Each call to iterator() gets a fresh source iterator.
        val sourceIterator = source.iterator()

        override fun hasNext(): Boolean {
            return sourceIterator.hasNext()
        }

        override fun next(): R {
            return transformer.invoke(sourceIterator.next())
        }
    }
}
