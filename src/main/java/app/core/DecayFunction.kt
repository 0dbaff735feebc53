/*
 * Evaluates exp(t·scale) multiplied by (offset·scale + (1 + t·scale)·rate), with any numeric t
 * converted to Double.
 */
package app.core

import kotlin.jvm.internal.Lambda
import kotlin.math.exp

public class DecayFunction(public val rate: Double, public val scale: Double,
    public val offset: Double) : Lambda<Double>(1), (Number) -> Double {
    /**
     * At t = 0 the exponential is 1, so the result is offset·scale + rate.
     */
    override operator fun invoke(t: Number): Double = exp((t.toDouble() * scale)) *
            ((offset * scale) + ((1 + (t.toDouble() * scale)) * rate))
}
