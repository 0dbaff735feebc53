/*
 * Orders items by descending rank, breaking ties by ascending hash code.
 */
package app.core

object ItemComparator : Comparator<RankedItem> {

    override fun compare(a: RankedItem, b: RankedItem): Int {
        val compare = b.rank.compareTo(a.rank)
        return if (compare == 0) a.hashCode().compareTo(b.hashCode()) else compare
    }
}
