package app.core

/**
 * A range of values of type `Int`.
 */
class IntInterval(start: Int, endInclusive: Int) : IntSteps(start, endInclusive, 1), ComparableRange<Int> {
    override val start: Int
        get() = first

    override val endInclusive: Int
        get() = last

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * Any two empty ranges are equal, e.g. 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
        other is IntInterval && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1, matching equals treating every empty range as equal.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntInterval = IntInterval(1, 0)
    }
}
