/*
 * Holds CIE standard illuminant white points as xy chromaticity pairs, a fixed XYZ-style triple, a
 * small index remapping and a ratio helper. It also supplies a default value that is read from a
 * flag registry.
 */
package app.core

open class CieIlluminants : Tagged<IsAlive>, Provider<AndroidPath> {
    /**
     * Evaluated on every access: it fetches from the registry's supplier and casts the result to
     * FlagValues, throwing ClassCastException if the result is any other type.
     */
    override val defaultInstance: AndroidPath
        get() = (FlagRegistry.holder.supplier.get() as FlagValues).value()

    companion object {
        val INSTANCE = CieIlluminants()

        val illuminantD50 = WhitePoint(0.34567f, 0.3585f)

        val illuminantD55 = WhitePoint(0.33242f, 0.34743f)

        val illuminantD65 = WhitePoint(0.31271f, 0.32902f)

        val illuminantD75 = WhitePoint(0.29902f, 0.31485f)

        // Shifts 0..4 up by one (0→1 … 4→5); every other input, including 5 and negatives, maps to
        // 0.
        fun mapIndex(i: Int): Int {
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                else -> 0
            }
        }

        val whitePointD65: FloatArray = floatArrayOf(
            0.964212f, 1.0f, 0.825188f
        )

        // A separate object from INSTANCE, so identity checks between the two never match.
        val PROVIDER_INSTANCE = CieIlluminants()

        // Ratio of the larger to the smaller value, or -1 when the smaller one is zero.
        fun ratio(first: Float, second: Float): Float {
            val low: Float
            val high: Float

            if (first < second) {
                low = first
                high = second
            } else {
                low = second
                high = first
            }

            // Ordering the inputs first makes the result independent of argument order; for
            // positive inputs, ratio(2, 8) and ratio(8, 2) both give 4.
            return if (low == 0f) -1f else high / low
        }

    }
}
