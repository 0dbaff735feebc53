/*
 * Static helpers over ItemIterable. map wraps the source in a TransformingSequence, max finds the
 * largest element in one pass, and toList copies every element.
 */
package app.core

class SequenceOps : SequenceOpsBase() {
    companion object {
        fun <T, R> map(sequence: ItemIterable<out T>, transform: Function1<in T, out R>): ItemIterable<R> =
            TransformingSequence(sequence, transform)

        fun <T : Comparable<T>> max(sequence: ItemIterable<out T>): T? {
            val iterator: Iterator<T> = sequence.iterator()
            // An empty sequence yields null rather than throwing.
            if (!iterator.hasNext()) return null
            var maxElem: T = iterator.next()
            while (iterator.hasNext()) {
                val e = iterator.next()
                // The strict comparison keeps the first of equal maxima, so for 3, 7, 7 the first
                // 7 is returned.
                if (maxElem.compareTo(e) < 0) maxElem = e
            }
            return maxElem
        }

        fun <T> toList(sequence: ItemIterable<out T>): List<T> {
            val list = ArrayList<T>()
            val iterator: Iterator<T> = sequence.iterator()
            while (iterator.hasNext()) {
                list.add(iterator.next())
            }
            return ListUtils2.optimizeReadOnlyList(list)
        }
    }
}
