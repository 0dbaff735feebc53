package app.core

import kotlin.math.sqrt

/**
 * Immutable 2D floating-point offset whose x and y components are packed into a single [Long].
 *
 * [Offset.Unspecified] marks an offset that has been left unset; reading [x] or [y] of it
 * throws an [IllegalStateException].
 */
@kotlin.jvm.JvmInline
value class Offset(val packedValue: Long) {
    /**
     * The first component, stored in the upper 32 bits.
     */
    val x: Float
        get() {
            // Compares raw bits, so only the exact Unspecified pattern is rejected; a float
            // comparison against NaN would never match.
            check(packedValue != Unspecified.packedValue) { "Offset is unspecified" }
            // Shifting right then truncating to Int keeps the upper 32 bits as the float's bit
            // pattern.
            return Float.fromBits((packedValue shr 32).toInt())
        }

    /**
     * The second component, stored in the lower 32 bits.
     */
    val y: Float
        get() {
            check(packedValue != Unspecified.packedValue) { "Offset is unspecified" }
            // Masking keeps only the low 32 bits, dropping x before reinterpreting.
            return Float.fromBits((packedValue and 0xffffffffL).toInt())
        }

    /**
     * Returns the distance of this offset from the origin.
     */
    val distance: Float get() = sqrt(x * x + y * y)

    companion object {
        /**
         * A point at the origin 0.0f, 0.0f.
         */
        val Zero: Offset = Offset(0.0f, 0.0f)

        /**
         * An offset with both components at positive infinity.
         */
        val Infinite: Offset = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)

        /**
         * A value representing an offset that has not been specified.
         */
        val Unspecified: Offset = Offset(Float.NaN, Float.NaN)
    }

    /**
     * Checked first because reading x or y of Unspecified throws.
     */
    override fun toString() = if (isSpecified) {
        "Offset(${x.valueElementQuantity(decimals = 1)}, ${y.valueElementQuantity(decimals = 1)})"
    } else {
        "Offset.Unspecified"
    }

    /**
     * Returns the component-wise sum of two [Offset]s.
     */
    operator fun plus(other: Offset) =
        Offset(x + other.x, y + other.y)

    /**
     * Returns the component-wise difference of two [Offset]s.
     */
    operator fun minus(other: Offset) =
        Offset(x - other.x, y - other.y)

    /**
     * Returns this [Offset] with both components multiplied by [operand].
     */
    operator fun times(operand: Float) =
        Offset(x * operand, y * operand)
}
