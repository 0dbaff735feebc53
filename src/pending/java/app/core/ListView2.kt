/*
 * Defines a read-only list whose SubListView shows a window of another list without copying. Reads
 * are shifted by offset, and indexes are checked against the window's length.
 */
package app.core

public interface ListView2<out E> : List<E> {

    class SubListView<out E>(
        source: ListView2<E>,
        val offset: Int,
        toIndex: Int
    ) : ReadOnlyListBase<E>(), ListView2<E> {

        val source: ListView2<E> = source

        var count: Int

        init {
            // The window must fit inside source. For example, offset 2 and toIndex 5 on a list of
            // size 4 fail here.
            IndexChecks.checkRangeIndexes(offset, toIndex, source.size)
            this.count = toIndex - offset
        }

        public override val size: Int
            get() = count

        public override fun get(index: Int): E {
            IndexChecks.checkElementIndex(index, this.count)
            return this.source[this.offset + index]
        }

        public override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            IndexChecks.checkRangeIndexes(fromIndex, toIndex, this.count)
            // The new view is built directly over the original source with the offsets added, so
            // nested views never chain. For example, a view at offset 2 given subList(1, 3)
            // becomes offset 3, toIndex 5.
            return SubListView(this.source, fromIndex + this.offset, this.offset + toIndex)
        }
    }
}
