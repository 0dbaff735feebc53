package app.core

import kotlin.math.exp

class ExpCurve(
    private val offsetA: Double,
    private val scaleB: Double,
    private val rateC: Double,
    private val offsetD: Double
) : LambdaBase(1), OneArgFunction<Double, Double> {
    /**
     * With offsetA 1, scaleB 0, rateC 0 and offsetD 1, every x gives 2.
     */
    override fun invoke(x: Double): Double = (offsetA + scaleB * x) * exp(rateC * x) + offsetD
}
