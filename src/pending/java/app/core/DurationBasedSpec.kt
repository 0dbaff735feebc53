package app.core

/**
 * Animation spec for [V] with a fixed duration and start delay.
 */
interface DurationBasedSpec<V : AnimationVector> : AnimationSpec<V> {
    val durationMillis: Int
    val delayMillis: Int

    /**
     * The delay counts toward the total: 300 ms plus a 100 ms delay gives 400,000,000 ns.
     */
    override fun getDurationNanos(
        initialValue: V,
        targetValue: V,
        initialVelocity: V
    ): Long = (durationMillis + delayMillis) * 1000000L
}
