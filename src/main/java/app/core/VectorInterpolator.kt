/*
 * Describes an animation between AnimationVector values, queried for value, velocity and duration
 * at nanosecond times from initial to target.
 */
package app.core

import androidx.compose.animation.core.AnimationVector

interface VectorInterpolator<V : AnimationVector> {
    fun getMaxVelocity(): Float

    fun getTargetValue(initialValue: V, targetValue: V): V

    fun valueAt(timeNanos: Long, initialValue: V, targetValue: V): V

    fun velocityAt(timeNanos: Long, initialValue: V, targetValue: V): V

    fun getDurationNanos(initialValue: V, targetValue: V): Long
}
