package app.core

/**
 * An [AnimationSpec] backed by a spring built from [dampingRatio] and [stiffness].
 *
 * When a [visibilityThreshold] is given, it is passed on to the spring together with
 * the spring parameters.
 *
 * @param dampingRatio damping ratio of the created spring
 * @param stiffness stiffness of the created spring
 * @param visibilityThreshold optional threshold handed to the spring
 */

class SpringAnimationSpec<V : AnimationVector>(
    dampingRatio: Float,
    stiffness: Float,
    visibilityThreshold: V?
) : AnimationSpec<V> {

    private val spec: VectorSpringSpec<V>

    init {
        // The spring is built once, so every call below uses the same damping ratio, stiffness and
        // threshold.
        spec = VectorSpringSpec<V>(
            if (visibilityThreshold != null) {
                // A non-null threshold is passed on together with the damping ratio and stiffness.
                FloatItemList(visibilityThreshold, dampingRatio, stiffness)
            } else {
                // With no threshold, only the damping ratio and stiffness are passed on.
                FixedSizeProvider<V>(dampingRatio, stiffness)
            }
        )
    }

    /**
     * This spec never runs infinitely.
     */
    override fun isInfinite(): Boolean {
        // Always false, whatever the spring parameters are.
        return false
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        // All four queries go to the same spring, so value, velocity, duration and end velocity
        // stay consistent.
        return spec.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Gets called to determine the velocity of the animation at point in [playTimeNanos].
     */
    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return spec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Gets called to determine the duration to the animation, in nanoseconds.
     */
    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long {
        return spec.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    /**
     * Gets called to determine the end velocity of the animation when it finishes.
     */
    override fun getEndVelocity(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): V {
        return spec.getEndVelocity(initialValue, targetValue, initialVelocity)
    }
}
