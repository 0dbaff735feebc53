/*
 * Keeps the last 20 timed pointer positions in a ring buffer and estimates velocity from them.
 * addSample advances index before writing, so index points at the newest sample. computeVelocity
 * walks back from that sample and collects positions with times relative to it. It fits a degree-2
 * polynomial per axis by least squares and returns the first-order terms, scaled to per second and
 * packed into a Long.
 */
package app.core

import kotlin.math.abs

class SampleHistory {
    val samples: Array<TimedPoint?> = arrayOfNulls(20)

    var index = 0

    fun addSample(timeMillis: Long, position: Offset) {
        // Example: from index 19 the next sample goes to slot 0, overwriting the oldest one.
        index = (index + 1) % 20
        samples[index] = TimedPoint(position, timeMillis)
    }

    fun computeVelocity(): Long /* packed floats */ {
        // A sample counts while it is no more than 100 ms older than the newest one and
        // no more than 40 ms away from the previous one.

        val time: ArrayList<Float> = arrayListOf()
        val deltaX: ArrayList<Float> = arrayListOf()
        val deltaY: ArrayList<Float> = arrayListOf()

        var currentIndex = index
        val lastMoveEvent: TimedPoint? = samples[currentIndex]
        val estimate: VelocityEstimate

        if(lastMoveEvent != null) {
            var sampleCount = 0
            var previousSample: TimedPoint = lastMoveEvent

            // While there are samples and 20 of them haven't been taken
            while (true) {
                // A null slot means fewer than 20 samples have been added so far.
                val sample: TimedPoint = samples[currentIndex] ?: break

                val age = (lastMoveEvent.time - sample.time).toFloat()
                val gap = abs(sample.time - previousSample.time).toFloat()
                if (age > 100.0f || gap > 40.0f) {
                    break
                }

                val position = sample.position
                deltaX.add(position.x)
                deltaY.add(position.y)
                // Stores times as negative ages, so the newest sample sits at 0 and the fitted
                // slope is the velocity at that moment.
                time.add(-age)

                // Wraps from slot 0 around to slot 19.
                if (currentIndex == 0) {
                    currentIndex = 20
                }

                currentIndex -= 1
                sampleCount += 1
                previousSample = sample

                if(sampleCount >= 20) {
                    break
                }
            }

            // With fewer than 3 samples, it reports zero velocity with confidence 1 instead of
            // fitting.
            if(sampleCount >= 3) {
                estimate = try {
                    // The first-order coefficient is in units per millisecond, so the factor of
                    // 1000 below turns 0.5 px/ms into 500 px/s.
                    val velocityX = polyFitLeastSquares(time, deltaX, 2)
                    val velocityY = polyFitLeastSquares(time, deltaY, 2)

                    VelocityEstimate(
                        Offset(velocityX.coefficients[1] * 1000, velocityY.coefficients[1] * 1000),
                        velocityX.confidence * velocityY.confidence,
                        lastMoveEvent.time - previousSample.time,
                        lastMoveEvent.position - previousSample.position
                    )
                } catch (e: IllegalArgumentException) {
                    // A fit that throws IllegalArgumentException gives no estimate, and the
                    // exception is not passed on.
                    VelocityEstimate.None
                }
            } else {
                estimate = VelocityEstimate(
                    Offset.Zero,
                    1f,
                    lastMoveEvent.time - previousSample.time,
                    lastMoveEvent.position - previousSample.position
                )
            }
        } else {
            estimate = VelocityEstimate.None
        }

        val pixelsPerSecond = estimate.pixelsPerSecond
        return packVelocity(pixelsPerSecond.x, pixelsPerSecond.y)
    }
}
