package app.core

import androidx.compose.ui.graphics.colorspace.ColorModel
import androidx.compose.ui.graphics.colorspace.ColorSpace

/**
 * A color space in the XYZ model whose components are clamped to the [-2, 2] interval.
 * The [getMinValue] and [getMaxValue] methods return respectively -2 and 2.
 *
 * @param name A human readable name.
 * @param id A unique integer ID.
 */
class ExtendedRangeSpace(name: String, id: Int) :
    ColorSpace(name, ColorModel.Xyz, id) {

    fun clampComponent(v: Float): Float {
        return v.coerceIn(MIN_VALUE, MAX_VALUE)
    }

    /**
     * Clamps in place and returns the same array, so [3, -5, 1] becomes [2, -2, 1].
     */
    override fun toXyz(v: FloatArray): FloatArray {
        v[0] = clampComponent(v[0])
        v[1] = clampComponent(v[1])
        v[2] = clampComponent(v[2])
        return v
    }

    /**
     * The space already uses XYZ, so converting back applies the same clamp.
     */
    override fun fromXyz(v: FloatArray): FloatArray {
        v[0] = clampComponent(v[0])
        v[1] = clampComponent(v[1])
        v[2] = clampComponent(v[2])
        return v
    }

    /**
     * -MAX_VALUE is -2, and getMaxValue's -MIN_VALUE is 2, matching the clamp range for every
     * component.
     */
    override fun getMinValue(component: Int): Float {
        return -MAX_VALUE
    }

    override fun getMaxValue(component: Int): Float {
        return -MIN_VALUE
    }

    companion object {
        private const val MIN_VALUE = -2.0f
        private const val MAX_VALUE = 2.0f
    }
}
