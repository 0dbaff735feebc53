/*
 * Corner size fixed in dp: valueAt ignores shapeSize and returns density.toPx of size. Equality
 * and hash both depend only on size.
 */
package app.core

class RoundedCornerSize(private val size: Float) : FloatSampler {

    override fun valueAt(
        shapeSize: Long,
        density: Density,
    ): Float = density.toPx(size)

    override fun hashCode(): Int = size.hashCode()
    override fun toString(): String = "CornerSize(size = $size.dp)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundedCornerSize) return false

        if (!ContentModel.areEqual(size, other.size)) return false

        return true
    }
}
