/*
 * Closed range of Float values whose equality and hash treat every empty range as the same value.
 */
package app.core

class FloatRange(
    override val start: Float,
    override val endInclusive: Float,
) : ClosedRange<Float> {
    /**
     * A NaN bound makes the comparison false, so 0f..NaN is empty, as is 2f..1f.
     */
    override fun isEmpty(): Boolean = !(start <= endInclusive)

    override fun equals(other: Any?): Boolean =
        other is FloatRange && 
        (this.isEmpty() && other.isEmpty() || 
        this.start == other.start && this.endInclusive == other.endInclusive)

    /**
     * All empty ranges share -1, so 2f..1f and 5f..0f hash alike.
     */
    override fun hashCode(): Int = 
        if (this.isEmpty()) 
            -1 
        else 
            (31 * this.start.hashCode() + (this.endInclusive).hashCode())

    override fun toString(): String = "$start..$endInclusive"
}
