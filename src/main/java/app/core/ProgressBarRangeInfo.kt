/*
 * Progress bar state holding the current value, the allowed range and the step count. Equality
 * compares all three fields.
 */
package app.core

class ProgressBarRangeInfo(
    val current: Float,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int = 0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressBarRangeInfo) return false
        if (current != other.current) return false
        if (range != other.range) return false
        return steps == other.steps
    }

    /**
     * Folds the same three fields that equals compares, using the factor 31, so equal instances
     * give equal hashes.
     */
    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        result = 31 * result + steps
        return result
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"
    }

    companion object {
        /**
         * Empty ProgressBarRangeInfo with 0 as its value, range and steps parameters.
         */
        val Empty = ProgressBarRangeInfo(0f, 0f..0f, 0)
    }
}
