/*
 * Declares fling physics: offset and velocity over time, a threshold, and the duration and delta
 * derived from start values.
 */
package app.core

interface FlingPhysics {
    fun computeOffset(
        timeNanos: Long,
        startVelocity: Float,
        startOffset: Float,
    ): Float
    fun computeVelocity(startVelocity: Float, offset: Float): Float
    val threshold: Float
    fun computeDuration(startOffset: Float, startVelocity: Float): Long
    fun computeDelta(duration: Long, offset: Float, touchSlop: Float): Float
}
