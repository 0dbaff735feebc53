/*
 * Turns an OklabColor into a Color2. It cubes the three components, applies
 * OklabMatrix.inverseMatrix row by row, clamps, packs the result in ColorSpaceRegistry.sourceSpace
 * and converts it to colorSpace.
 */
package app.core

import kotlin.math.pow

class ColorSpaceConverter(
    private val colorSpace: ColorSpace
) : Function1<OklabColor, Color2> {

    override fun invoke(oklab: OklabColor): Color2 {
        // An integer cube keeps the sign, so 0.5 becomes 0.125 and -0.5 becomes -0.125.
        val lp = oklab.first.toDouble().pow(3).toFloat()
        val mp = oklab.second.toDouble().pow(3).toFloat()
        val sp = oklab.third.toDouble().pow(3).toFloat()

        val coeffs = OklabMatrix.inverseMatrix

        val r = OklabMatrix.multiplyRow(0, lp, mp, sp, coeffs)
        val g = OklabMatrix.multiplyRow(1, lp, mp, sp, coeffs)
        val b = OklabMatrix.multiplyRow(2, lp, mp, sp, coeffs)

        val alpha = MathUtils.clamp(oklab.alpha, 0f, 1f)

        // Channels may fall outside 0..1 but are bounded to -2..2, so a value of 2.7 is packed as
        // 2. Only alpha is clamped to 0..1.
        val red = MathUtils.clamp(r, -2f, 2f)
        val green = MathUtils.clamp(g, -2f, 2f)
        val blue = MathUtils.clamp(b, -2f, 2f)

        val finalColor = ColorFactory.packColor(
            red, green, blue,
            alpha, ColorSpaceRegistry.sourceSpace
        )

        return Color2(Color2.convertTo(finalColor, colorSpace))
    }
}
