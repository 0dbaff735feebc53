package app.core

import kotlin.math.abs

class DefaultFlingBehavior(
    private val flingDecay: DecayAnimationSpec<Float>,
) : FloatValueSuspender {
    override suspend fun animateTo(easing: Easing, initialVelocity: Float): Float {
        var velocityLeft = initialVelocity
        // Speeds of 1 or less skip the decay, and the initial velocity is returned unchanged.
        if (abs(initialVelocity) > 1.0f) {
            var lastValue = 0.0f
            AnimationState(0.0f, initialVelocity).animateDecay(
                animationSpec = flingDecay
            ) {
                // pass the change since the last frame on and keep the remaining velocity
                val delta = value - lastValue
                val easedDelta = easing.ease(delta)

                lastValue = value
                velocityLeft = velocity

                // The 0.5 tolerance absorbs small rounding, so delta 10 eased to 9.6 keeps going.
                if (abs(delta - easedDelta) > 0.5f) {
                    // the delta was not fully consumed, so stop the fling
                    this.cancelAnimation()
                }
            }
        }

        return velocityLeft
    }
}
