/*
 * A corner size given as a percentage of the shape's smaller side.
 */
package app.core

class PercentCornerSize(val percent: Float) : FloatSampler {
    init {
        // Values below 0 or above 100 fail with IllegalArgumentException when the object is built.
        require(
            !(percent < 0 ||
                percent > 100)
        ) {
            "The percent should be in the range of [0, 100]"
        }
    }

    override fun valueAt(size: Size, density: Density): Float {
        // For a 200 by 100 size at 25 percent, minDimension is 100, so the result is 25.
        return size.minDimension * (
            percent /
                100f
            )
    }

    override fun toString(): String {
        return StringBuilderFactory
            .create("CornerSize(size = ")
            .append(percent)
            .append("%)")
            .toString()
    }

    /**
     * Two instances are equal only when their percent values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false
        if (percent != other.percent) return false
        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }
}
