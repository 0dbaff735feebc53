/*
 * Fades a ripple in by animating its alpha, scale and opacity up to 1 at the same time.
 */
package app.core

import androidx.compose.animation.core.tween
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the fade-in animations of a ripple.
 */
class RippleFadeInAnimation(
    val ripple: RippleState
) {
    /**
     * coroutineScope resumes only after all three child animations finish, so fadeIn suspends for
     * about 225 ms. If one child fails, the scope cancels the others.
     */
    suspend fun fadeIn() = coroutineScope {
            launch {
                // Alpha reaches full strength in 75 ms, well before the other two.
                ripple.alpha.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 75,
                        delayMillis = 0,
                        easing = RippleEasings.Standard
                    )
                )
            }
        // Scale and opacity run for the same 225 ms but use different easings.
        launch {
            ripple.scale.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    225,
                    0,
                    RippleEasings.Decelerate
                )
            )
        }
        launch {
            ripple.opacity.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    225,
                    0,
                    RippleEasings.Standard
                )
            )
        }
        }
}
