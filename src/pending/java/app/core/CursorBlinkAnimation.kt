/*
 * Makes an animatable float blink by animating it to zero forever, with CursorKeyframes setting
 * the timing. The call suspends until it is cancelled.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes

suspend fun Animatable<Float, AnimationVector1D>.animateCursorBlink() {
    animateTo(
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            keyframes(CursorKeyframes)
        )
    )
}
