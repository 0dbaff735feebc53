package app.core

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.sign

/**
 * Threshold at a fixed offset from the start point.
 *
 * @param offset The offset from the start point where the threshold is located.
 */
class FixedThreshold(val offset: Dp) : ThresholdStrategy {
    override fun computeThreshold(density: Density, start: Float, end: Float): Float {
        // Moves from start toward end: start 100, end 0, 20px offset gives 80. If start equals
        // end, the sign is 0 and start is returned.
        return start + with(density) { offset.toPx() } * sign(end - start)
    }

    /**
     * Equality and hash use offset only.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedThreshold) return false

        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        return offset.hashCode()
    }

    override fun toString(): String {
        return "FixedThreshold(offset=$offset)"
    }
}
