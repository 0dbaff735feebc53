/*
 * Evaluates a damped spring animation through one shared SpringSolver. Init validates the damping
 * ratio and copies damping and stiffness into the solver. getValue and getVelocityFromNanos set
 * the target and unpack one packed compute result, while getDurationNanos estimates when the
 * motion settles within visibilityThreshold. Each evaluation overwrites the solver's
 * finalPosition, so calls with different targets share and replace that state.
 */
package app.core

import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.sqrt

class DampedSpringSpec(
    val dampingRatio: Float = 1.0F,
    val stiffness: Float = 1500.0F,
    val visibilityThreshold: Float = 0.01F
) : FloatAnimationSpec {
    val spring: SpringSolver

    init {
        spring = SpringSolver(1f)
        if (dampingRatio < 0.0F) {
            throw IllegalArgumentException("Damping ratio must be non-negative")
        }
        spring.dampingRatio = dampingRatio
        spring.initialized = false
        // The check is made against the solver's current stiffness, before the new one is applied.
        val currentFreq: Double = spring.naturalFreq
        if ((currentFreq * currentFreq).toFloat() <= 0.0F) {
            throw IllegalArgumentException("Spring stiffness constant must be positive.")
        }
        // The natural frequency is the square root of stiffness; the default 1500 gives about
        // 38.73.
        spring.naturalFreq = sqrt(stiffness.toDouble())
        spring.initialized = false
    }

    override fun create(converter: TwoWayConverter<*, *>): VectorizedAnimationSpec<*> {
        // The converter is not used; the vector spec wraps this spec itself.
        return VectorSpringSpec<Any>(this)
    }

    override fun getValue(playTimeNanos: Long, start: Float, end: Float, initialVelocity: Float): Float {
        // Integer division truncates, so 1,999,999 ns becomes 1 ms.
        val playTimeMine: Long = playTimeNanos / 1_000_000
        spring.finalPosition = end
        // compute packs two floats into one Long: the position's bits are in the low 32 bits and
        // the velocity's bits are in the high 32 bits.
        return java.lang.Float.intBitsToFloat((spring.compute(start, initialVelocity, playTimeMine) and 0xFFFFFFFFL).toInt())
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, start: Float, end: Float, initialVelocity: Float): Float {
        val playTimeMine: Long = playTimeNanos / 1_000_000
        spring.finalPosition = end
        return java.lang.Float.intBitsToFloat((spring.compute(start, initialVelocity, playTimeMine) shr 32).toInt())
    }

    override fun getDurationNanos(start: Float, end: Float, initialVelocity: Float): Long {
        return getDurationMsEstimate(start, end, initialVelocity) * 1_000_000L
    }

    override fun getVelocity(start: Float, end: Float, initialVelocity: Float): Float = 0.0F

    /**
     * Displacement and velocity are scaled by visibilityThreshold so that a distance of 1 means
     * "within the threshold". The settle time is then solved from the roots of r² + 2ζωr + ω² = 0,
     * and the result is returned in milliseconds.
     */
    private fun getDurationMsEstimate(start: Float, end: Float, initialVelocity: Float): Long {
        val naturalFreq: Double = spring.naturalFreq
        val damping: Double = spring.dampingRatio.toDouble()
        val springStiffness: Double = (naturalFreq * naturalFreq).toFloat().toDouble()
        var v0: Double = (initialVelocity / visibilityThreshold).toDouble()
        // For example, start 0, end 1 and threshold 0.01 give x0 = -100.
        val x0: Double = ((start - end) / visibilityThreshold).toDouble()
        val dampingCoefficient = damping * 2.0 * sqrt(springStiffness)
        val partialRoot = dampingCoefficient * dampingCoefficient - springStiffness * 4.0

        // complexSqrt is called twice so that each root is a separate mutable object; negating the
        // second square root yields the other root.
        val firstRoot = complexSqrt(partialRoot)
        var delta = 1.0
        firstRoot.real = (firstRoot.real - dampingCoefficient) / 2.0
        firstRoot.imaginary = firstRoot.imaginary / 2.0
        val secondRoot = complexSqrt(partialRoot)
        secondRoot.real = secondRoot.real * -1.0
        secondRoot.imaginary = secondRoot.imaginary * -1.0
        secondRoot.real = (secondRoot.real - dampingCoefficient) / 2.0
        secondRoot.imaginary = secondRoot.imaginary / 2.0

        if (x0 == 0.0 && v0 == 0.0) {
            return 0L
        }
        if (x0 < 0.0) {
            // Mirroring the motion keeps the displacement positive while leaving velocity
            // consistent with it.
            v0 = -v0
        }
        val initialPosition = abs(x0)
        var change = Double.MAX_VALUE
        var t: Double
        if (damping > 1.0) {
            // Overdamped: two distinct real roots
            val r1 = firstRoot.real
            val r2 = secondRoot.real
            val rootDiff = r1 - r2
            val c2 = (r1 * initialPosition - v0) / rootDiff
            val c1 = initialPosition - c2
            // Each starting guess is the time when one exponential term alone decays to the
            // threshold, and the later of the two is kept.
            t = ln(abs(delta / c1)) / r1
            val t2 = ln(abs(delta / c2)) / r2
            if (!t.isFinite()) {
                t = t2
            } else if (t2.isFinite()) {
                t = max(t, t2)
            }
            val c1r1 = c1 * r1
            // This is the time when the velocity c1·r1·e^(r1t) + c2·r2·e^(r2t) is zero, that is,
            // the extremum.
            val tInflection = ln(c1r1 / (-c2 * r2)) / (r2 - r1)
            if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                if (tInflection > 0.0) {
                    val firstExp = exp(r1 * tInflection)
                    // If the overshoot past the target stays within the threshold, the sign flips
                    // so that Newton solves x(t) = +1 instead of x(t) = -1.
                    if (-(exp(tInflection * r2) * c2 + firstExp * c1) < delta) {
                        if (c2 > 0.0 && c1 < 0.0) {
                            t = 0.0
                        }
                        delta = -delta
                    } else {
                        // Starts from the zero of the second derivative, where Newton's step is
                        // better conditioned.
                        t = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff
                    }
                } else {
                    t = ln(-(c2 * r2 * r2) / (c1r1 * r1)) / rootDiff
                }
            } else {
                delta = -delta
            }
            val signedDelta = delta
            val fn = { time: Double -> c1 * exp(r1 * time) + c2 * exp(r2 * time) + signedDelta }
            val fnPrime = { time: Double -> c1 * r1 * exp(r1 * time) + c2 * r2 * exp(r2 * time) }
            if (!(abs(fn(t)) < 0.0001)) {
                var i = 0
                // Newton iteration stops once a step moves less than 0.001 or after 100 steps.
                while (change > 0.001 && i < 100) {
                    i++
                    val next = t - fn(t) / fnPrime(t)
                    change = abs(t - next)
                    t = next
                }
            }
        } else if (damping < 1.0) {
            // Underdamped: complex roots
            val r = firstRoot.real
            val c2 = (v0 - r * initialPosition) / firstRoot.imaginary
            // Closed form for when the decay envelope √(c2² + x0²)·e^(rt) reaches the threshold;
            // an amplitude of 100 with r = -10 gives ln(0.01)/-10 ≈ 0.46, which is 460 ms.
            t = ln(delta / sqrt(c2 * c2 + initialPosition * initialPosition)) / r
        } else {
            // Critically damped: one repeated real root
            val r = firstRoot.real
            val c1r = r * initialPosition
            val c2 = v0 - c1r
            t = ln(abs(delta / initialPosition)) / r
            val logC2 = ln(abs(delta / c2))
            // Six fixed-point steps solve |c2·t|·e^(rt) = 1, the time when the linear term alone
            // reaches the threshold.
            var guess = logC2
            var i = 0
            while (i < 6) {
                i++
                guess = logC2 - ln(abs(guess / r))
            }
            val t2 = guess / r
            if (!t.isFinite()) {
                t = t2
            } else if (t2.isFinite()) {
                t = max(t, t2)
            }
            // The velocity (c2 + r(x0 + c2t))·e^(rt) is zero at this time.
            val tInflection = -(c1r + c2) / (r * c2)
            if (!tInflection.isNaN() && !(tInflection <= 0.0)) {
                if (tInflection > 0.0) {
                    val rt = r * tInflection
                    val displacement = exp(rt) * initialPosition
                    if (-(exp(rt) * (tInflection * c2) + displacement) < delta) {
                        if (c2 < 0.0 && initialPosition > 0.0) {
                            t = 0.0
                        }
                        delta = -delta
                    } else {
                        // This is the zero of the second derivative, used as Newton's starting
                        // point.
                        t = -(2.0 / r) - initialPosition / c2
                    }
                } else {
                    t = -(2.0 / r) - initialPosition / c2
                }
            } else {
                delta = -delta
            }
            val signedDelta = delta
            val fn = { time: Double -> (initialPosition + c2 * time) * exp(r * time) + signedDelta }
            val fnPrime = { time: Double -> (c2 * (r * time + 1) + initialPosition * r) * exp(r * time) }
            var i1 = 0
            while (change > 0.001 && i1 < 100) {
                i1++
                val next = t - fn(t) / fnPrime(t)
                change = abs(t - next)
                t = next
            }
        }
        // Fractional milliseconds are truncated.
        return (t * 1000.0).toLong()
    }
}
