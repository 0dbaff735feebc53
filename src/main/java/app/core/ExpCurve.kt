/*
 * Evaluates (offsetA + scaleB·x)·e^(rateC·x) + offsetD as a one-argument function; for example, 1,
 * 0, 0, 2 gives 3 for any x.
 */
package app.core

import kotlin.jvm.internal.Lambda
import kotlin.math.exp

class ExpCurve(
    private val offsetA: Double,
    private val scaleB: Double,
    private val rateC: Double,
    private val offsetD: Double
) : Lambda<Double>(1), Function1<Double, Double> {
    override fun invoke(x: Double): Double = (offsetA + scaleB * x) * exp(rateC * x) + offsetD
}
