/*
 * Converts colours between XYZ and a Lab-model space, working in place on the caller's array.
 * fromXyz multiplies by m1, takes a cube root of each channel, then multiplies by m2. toXyz clamps
 * to the declared ranges and runs the inverse steps in reverse order. The matrices live in the
 * companion, so they are built once and shared by every instance.
 */
package app.core

import kotlin.math.pow

internal class OklabColorSpace(
    name: String,
    id: Int
) : ColorSpace(name, ColorSpace.Model.LAB, id) {
    override fun fromXyz(v: FloatArray): FloatArray {
        multiply(m1, v)

        // The cube root is taken with pow(1/3); pow returns NaN for a negative base, so a negative
        // channel here becomes NaN.
        v[0] = v[0].toDouble().pow(0.33333334f.toDouble()).toFloat()
        v[1] = v[1].toDouble().pow(0.33333334f.toDouble()).toFloat()
        v[2] = v[2].toDouble().pow(0.33333334f.toDouble()).toFloat()

        multiply(m2, v)
        return v
    }

    override fun toXyz(v: FloatArray): FloatArray {
        // Clamping to the ranges that getMinValue and getMaxValue report bounds the input; for
        // example, an L of 1.3 becomes 1.0 and an a of -2.5 becomes -2.0.
        v[0] = v[0].coerceIn(0.0f, 1.0f)
        v[1] = v[1].coerceIn(-2.0f, 2.0f)
        v[2] = v[2].coerceIn(-2.0f, 2.0f)

        multiply(inverseM2, v)

        // Cubing undoes the cube root step of fromXyz.
        v[0] = v[0].toDouble().pow(3.0).toFloat()
        v[1] = v[1].toDouble().pow(3.0).toFloat()
        v[2] = v[2].toDouble().pow(3.0).toFloat()

        multiply(inverseM1, v)
        return v
    }

    /**
     * Component 0 ranges from 0 to 1, and components 1 and 2 range from -2 to 2, the same bounds
     * the clamps in toXyz use.
     */
    override fun getMinValue(component: Int) = if (component == 0) 0.0f else -2.0f
    override fun getMaxValue(component: Int) = if (component == 0) 1.0f else 2.0f

    private companion object {
        /**
         * m1 combines the given matrix with a Bradford chromatic adaptation between two white
         * points, each built from an xy pair as (x/y, 1, (1-x-y)/y).
         */
        val m1 = multiplyMatrices(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
            ), chromaticAdaptation(
                Adaptation.BRADFORD.transform,
                floatArrayOf(
                    0.34567f / 0.3585f,
                    1.0f,
                    (1.0f - 0.34567f - 0.3585f) / 0.3585f
                ), floatArrayOf(
                    0.31271f / 0.32902f,
                    1.0f,
                    (1.0f - 0.31271f - 0.32902f) / 0.32902f
                )
            )
        )

        val m2 = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )

        /**
         * Inverses are computed once with the companion; toXyz applies them in the reverse order
         * fromXyz applies m1 and m2.
         */
        val inverseM1 = m1.invert()
        val inverseM2 = m2.invert()
    }
}
