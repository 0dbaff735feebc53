package app.core

import androidx.compose.ui.util.packFloats

/**
 * The transform origin of a view. Positions are fractional, so `0.5` is the center.
 *
 * @param packedValue internal representation of the value. Represents a pair of Float using
 * Float.floatToIntBits, where first Float is X pivot fraction, and the second is Y pivot
 * fraction.
 */
@JvmInline
value class TransformOrigin(private val packedValue: Long) {
    /**
     * Center packs 0.5f twice, so unpackX reads the upper 32 bits and unpackY the lower 32 bits,
     * each returning 0.5f.
     */
    companion object {
        /**
         * The center of the view, x = 0.5, y = 0.5
         */
        val Center = TransformOrigin(packFloats(0.5f, 0.5f))

        /**
         * Horizontal fraction of transform origin, stored in the upper 32 bits of [packed].
         */
        fun unpackX(packed: Long) = Float.fromBits((packed shr 32).toInt())

        /**
         * Vertical fraction of transform origin, stored in the lower 32 bits of [packed].
         */
        fun unpackY(packed: Long) = Float.fromBits((packed and 0xFFFFFFFF).toInt())
    }
}
