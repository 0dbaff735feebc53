/*
 * Per-frame step for a paged scroll animation that returns whether the animation should keep
 * running. It advances the offset by velocity times elapsed time. When the offset passes the span
 * between the end and start positions, it moves the index forward by whole spans. Once the index
 * would pass maxIndex, it snaps to the target offset and the last index and stops.
 */
package app.core

class ScrollAnimationStep(
    val state: ScrollAnimationState,
    val maxIndex: Int,
) : Function1<Long, Boolean> {

    override fun invoke(frameTime: Long): Boolean {
        // Without an animation, it returns true and leaves the state untouched.
        val animation = state.animatedValue ?: return true

        // Long.MIN_VALUE marks the first frame, which gives dt = 0.
        val previousTime = if (state.startTime.value == Long.MIN_VALUE) frameTime else
            state.startTime.value
        val dt = frameTime - previousTime
        state.updateTime(frameTime)

        // Without a score calculator, the span runs from 0 to 1.
        val endPosition = state.scoreCalculator?.secondaryScore(animation) ?: 0f
        val startPosition = state.scoreCalculator?.primaryScore(animation) ?: 1f

        // Integer division drops the remainder: dt 16_666_666 becomes 16.
        val durationFactor = ((dt / 1_000_000) / animation.durationScale)
        var relativeOffset = state.offset + state.velocity * durationFactor

        relativeOffset = when {
            state.velocity < 0f -> endPosition - relativeOffset
            else -> relativeOffset - startPosition
        }

        return when {
            relativeOffset < 0f -> true.also {
                state.setOffset(state.offset.coerceIn(endPosition, startPosition) + state.velocity * durationFactor)
            }
            else -> {
                // With span 1 and overshoot 1.3, steps is 2, the index advances by 2 and the
                // position inside the span is 0.3.
                val stepsCount = (relativeOffset / (startPosition - endPosition)).toInt() + 1
                when {
                    state.index + stepsCount > maxIndex -> false.also {
                        state.setOffset(state.targetOffset.value)
                        state.jumpTo(maxIndex)
                    }
                    else -> true.also {
                        state.currentIndex.value = state.index + stepsCount
                        val currentPos = relativeOffset - ((stepsCount - 1) * (startPosition - endPosition))
                        state.setOffset(when {
                            state.velocity < 0f -> startPosition - currentPos
                            else -> endPosition + currentPos
                        })
                    }
                }
            }
        }
    }
}
