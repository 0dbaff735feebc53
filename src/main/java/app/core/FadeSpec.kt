/*
 * Pairs a target alpha with the finite animation spec used to animate it.
 */
package app.core

import androidx.compose.animation.core.FiniteAnimationSpec as l42

private data class Fade(
    val alpha: Float,
    val animationSpec: l42<Float>,
)
