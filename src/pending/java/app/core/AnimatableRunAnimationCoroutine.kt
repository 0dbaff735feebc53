/*
 * Drives one animation run for an animated value and reports how it ended. run sets the starting
 * velocity, the target and the running flag. It then animates a separate state holder built from
 * the current state, copying each frame back to the animatable and clamping it. The outcome
 * carries that holder and an end reason: 1 when a bound was hit, 2 otherwise.
 */
package app.core

import java.util.concurrent.CancellationException

/**
 * Runs [animationSpec] on a copy of the state of [animatable], clamping every frame to the
 * animatable's bounds and stopping once a bound is reached.
 */
class AnimatableRunAnimationCoroutine<T, V : AnimationVectorData>(
    private val animatable: AnimatedValue<T, V>,
    private val initialVelocity: T,
    private val animationSpec: TargetAnimation<T, V>,
    private val startTime: Long,
    private val onFrame: ((AnimatedValue<T, V>) -> Unit)?
) {
    suspend fun run(): AnimationOutcome {
        try {
            animatable.state.velocityVector = animatable.converter.toVector.invoke(initialVelocity)
            animatable.targetValueState.value = animationSpec.targetValue
            animatable.runningState.value = true

            // The holder starts from the live value and last frame time, with Long.MIN_VALUE as
            // its finished time.
            val anim: AnimationStateHolder<T, V> = animatable.state.run {
                AnimationStateHolder(
                    converter,
                    value,
                    copyVector(velocityVector),
                    lastFrameTimeNanos,
                    Long.MIN_VALUE,
                    isRunning
                )
            }

            var boundReached = false
            animateState(anim, animationSpec, startTime) { scope ->
                updateState(scope, animatable.state)
                val clampedValue = AnimatedValue.clamp(animatable, scope.value)
                // On a bound hit, both the live state and the holder take the clamped value before
                // the frame callback. Stopping the scope then keeps any later frame from running
                // past the bound.
                if (clampedValue != scope.value) {
                    animatable.state.valueState.value = clampedValue
                    anim.valueState.value = clampedValue
                    onFrame?.invoke(animatable)
                    scope.isRunning = false
                    scope.onCancel.invoke()
                    boundReached = true
                } else {
                    onFrame?.invoke(animatable)
                }
            }

            val endReason = if (boundReached) 1 else 2
            AnimatedValue.finish(animatable)
            return AnimationOutcome(anim, endReason)
        } catch (e: CancellationException) {
            AnimatedValue.finish(animatable)
            throw e
        }
    }
}
