package app.core

/**
 * A range of values of type [T].
 */
interface ComparableRange<T : Comparable<T>> {
    /**
     * The start of the range.
     */
    fun getStart(): T

    /**
     * The end of the range.
     */
    fun getEndInclusive(): T
}
