/*
 * Drives a Lottie progress animatable from a play flag: it may snap to the start progress first,
 * records the playing state, then suspends while the animation runs.
 */
package app.core

import androidx.compose.runtime.MutableState

internal suspend fun animateLottieComposition(
    shouldAnimate: Boolean,
    setInitialProgressOnPlayStart: Boolean,
    animatable: ProgressAnimatable,
    composition: LottieComposition,
    speed: Float,
    iterations: Int,
    clipSpec: LottieClipSpec?,
    restartOnPlay: UpdatePolicy,
    isPlayingState: MutableState<Boolean>,
) {
    // Snaps only when going from stopped to playing; the start comes from the animatable's own
    // composition, clip and speed.
    if (shouldAnimate && !isPlayingState.value && setInitialProgressOnPlayStart) {
        val progressToSet = startProgress(animatable.composition, animatable.clipSpec, animatable.speed)
        // the last argument tells whether the progress actually moves
        animatable.snapTo(animatable.composition, progressToSet, 1, progressToSet != animatable.progress)
    }

    // Set before the early return so stopping is recorded too.
    isPlayingState.value = shouldAnimate
    if (!shouldAnimate) return

    // Starts from the current progress, which is the snapped start if that step ran.
    animatable.animate(
        composition,
        iterations = iterations,
        speed = speed,
        clipSpec = clipSpec,
        initialProgress = animatable.progress,
        continueFromPrevious = false,
        cancellationBehavior = restartOnPlay,
    )
}
