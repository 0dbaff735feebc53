/*
 * Estimates how far and how long a fling travels from its start velocity. It uses a logarithmic
 * decay model scaled by the friction and the screen density.
 */
package app.core

import androidx.compose.ui.unit.Density
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln

class FlingCalculator(private val friction: Float, private val densityProvider: Density) {

    data class FlingInfo(
        val initialVelocity: Float,
        val distance: Float,
        val duration: Long
    ) {
        override fun toString(): String {
            return "FlingInfo(initialVelocity=$initialVelocity, distance=$distance, duration=$duration)"
        }
    }

    /**
     * Both results come from one log ratio: distance and duration are exponentials of it with
     * different exponents built from FlingConstants.flingFriction.
     */
    fun computeFlingInfo(velocity: Float): FlingInfo {
        val logRatio = computeLogRatio(velocity)
        val distance = (friction * deceleration *
                exp(FlingConstants.flingFriction / (FlingConstants.flingFriction - 1.0) * logRatio)).toFloat()
        // Scaled by 1000 and truncated toward zero by toLong.
        val duration = (1000.0 * exp(logRatio / (FlingConstants.flingFriction - 1.0))).toLong()
        return FlingInfo(velocity, distance, duration)
    }

    /**
     * Velocity's sign is dropped, so flings of equal speed in either direction get the same
     * result.
     */
    fun computeLogRatio(velocity: Float): Double =
        ln((abs(velocity) * 0.35f).toDouble() / (friction * deceleration))

    // Deceleration scaled by the screen density
    private val deceleration = densityProvider.density * 386.0878f * 160.0f * 0.84f
}
