package app.core

object MathUtil {
    /** (end - start) * scale + offset: with start and end in 0..1, a point on a span of length scale. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, scale: Float, offset: Float): Float =
        (end - start) * scale + offset
}
