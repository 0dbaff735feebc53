/*
 * Models fling decay on top of FlingCalculator. The offset and velocity at a play time come from
 * the fling's total distance and duration, scaled by the spline coefficients for the elapsed
 * fraction. Play times arrive in nanoseconds and durations are returned in nanoseconds.
 */
package app.core

import kotlin.math.exp

class FlingDecayAnimation(density: DensityScale) : FlingPhysics {

    val decayModel: FlingCalculator = FlingCalculator(DecayDefaults.friction, density)

    override fun computeDelta(playTime: Long, position: Float, velocity: Float): Float {
        // Integer division truncates to whole milliseconds; for example, 16,700,000 ns becomes 16
        // ms.
        val millis = playTime / 1000000L

        val fling = decayModel.computeFlingInfo(velocity);
        val duration = fling.duration
        // A zero duration jumps to fraction 1, the fling's end. For example, 250 ms into a 500 ms
        // fling gives 0.5.
        val fraction = if (duration > 0) millis.toFloat() / duration else 1f

        // Scales the spline's velocity coefficient by distance per millisecond of duration, times
        // 1000 for per-second units, and signs it like the initial velocity.
        return (FlingSpline.flingPosition(fraction).velocityCoefficient) * Math.signum(fling.initialVelocity) * fling.distance / fling.duration  * 1000.0f
    }

    override fun computeDuration(position: Float, velocity: Float): Long {
        // Takes the duration in milliseconds as the exponential of the log ratio divided by
        // friction minus one, truncated to a Long.
        val str = (exp(decayModel.computeLogRatio(velocity) / (FlingConstants.flingFriction - 1)) * 1000).toLong()
        return str * 1000000L // return nanos
    }

    override fun computeVelocity(position: Float, velocity: Float): Float {
        val logRatio = decayModel.computeLogRatio(velocity)
        val friction = FlingConstants.flingFriction
        val deceleration = decayModel.deceleration * decayModel.friction
        val decayMillis = (friction / (friction - 1) * logRatio)
        return (deceleration * exp(decayMillis)).toFloat() * Math.signum(velocity)  + position
    }

    override fun getThreshold(): Float {
        return 0.0f
    }

    override fun computeOffset(playTime: Long, position: Float, velocity: Float): Float {
        val millis = playTime / 1000000L

        val fling = decayModel.computeFlingInfo(velocity);
        val duration = fling.duration
        val fraction = if (duration > 0) millis.toFloat() / duration else 1f
        // Adds the signed share of the total distance that the spline gives for this fraction to
        // the start position.
        return fling.distance * Math.signum(fling.initialVelocity) * (FlingSpline.flingPosition(fraction).distanceCoefficient) + position

    }
}
