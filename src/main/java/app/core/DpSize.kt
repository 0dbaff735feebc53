package app.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.packFloats

/**
 * Two [Dp] components packed into one [Long]; reading a component of [Unspecified] throws.
 */
@JvmInline
value class DpSize(
    @Suppress("unused") val packedValue: Long
) {
    /**
     * Returns the horizontal component of this [DpSize].
     */
    inline val width: Dp
        get() {
            // Compares raw bits, so the check works even though NaN never equals NaN as a float.
            check(packedValue != Unspecified.packedValue) { "DpSize is unspecified" }
            // Width is the low 32 bits, read back as float bits.
            return Dp(Float.fromBits((packedValue and 0xFF_FF_FF_FFL).toInt()))
        }

    /**
     * Returns the vertical component of this [DpSize].
     */
    inline val height: Dp
        get() {
            check(packedValue != Unspecified.packedValue) { "DpSize is unspecified" }
            // Height is the high 32 bits; toInt keeps only those after the shift, so sign
            // extension has no effect.
            return Dp(Float.fromBits((packedValue shr 32).toInt()))
        }

    companion object {
        /**
         * A [DpSize] with both components zero.
         */
        val Zero = DpSize(packFloats(0f, 0f))

        /**
         * A [DpSize] with both components NaN, marking it as unspecified.
         */
        val Unspecified = DpSize(packFloats(Float.NaN, Float.NaN))
    }
}
