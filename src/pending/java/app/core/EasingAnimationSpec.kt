/*
 * Duration-based animation spec that is never infinite. It answers value and velocity queries by
 * delegating to a VectorSpringSpec wrapped around a DelayedEasingSpec with the same duration,
 * delay and easing.
 */
package app.core

internal class EasingAnimationSpec<V : AnimationVector>(
    override val durationMillis: Int, override val delayMillis: Int, private val easing: FloatMapper
) : DurationBasedSpec<V> {
    /**
     * Built once per instance and reused for every query, so duration, delay and easing are fixed
     * at construction.
     */
    private val animationSpec = VectorSpringSpec<V>(
        DelayedEasingSpec<V>(durationMillis, delayMillis, easing)
    )

    override val isInfinite: Boolean
        get() = false

    override fun getValue(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        animationSpec.getValue(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        animationSpec.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
}
