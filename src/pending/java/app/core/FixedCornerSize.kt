/*
 * A float sampler that returns the same size for every timestamp and context. Equality and hash
 * depend on size alone. A size of 4f prints as "CornerSize(size = 4.0.px)".
 */
package app.core

class FixedCornerSize(private val size: Float) : FloatSampler {
    override fun valueAt(timestamp: Long, interpolator: TransitionContext) = size

    override fun toString(): String {
        return "CornerSize(size = $size.px)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FixedCornerSize) return false

        if (size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
