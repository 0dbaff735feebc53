/*
 * Builds a spring animation spec, passing initialScale as the damping ratio and durationMillis as
 * the stiffness.
 */
package app.core

class SpringSpec<T>(
    val initialScale: Float = 1F,
    val durationMillis: Float = 1500F,
    val value: T? = null
) : ValueHolder<T> {
    /**
     * The optional value becomes the visibility threshold once converted to a vector; null leaves
     * it null.
     */
    override fun create(converter: TwoWayConverter<T, AnimationVector>): AnimationSpec<AnimationVector> {
       return SpringAnimationSpec(
            dampingRatio = initialScale,
            stiffness = durationMillis,
            visibilityThreshold = value?.let { converter.convertToVector().invoke(it) }
        )
    }

    override fun equals(other: Any?): Boolean =
        other is SpringSpec<*> &&
            other.initialScale == initialScale &&
            other.durationMillis == durationMillis &&
            other.value == value

    /**
     * Combines the three fields that equals compares, so equal specs hash equally.
     */
    override fun hashCode(): Int {
        val valueHash = (value?.hashCode() ?: 0) * 31
        val scaleHash = (initialScale.hashCode() + valueHash) * 31
        return durationMillis.hashCode() + scaleHash
    }
}
