/*
 * Exposes a DeferredAnimator, its set of states and a label to Compose tooling, and always reports
 * the type as a transition animation.
 */
package app.core

import androidx.compose.animation.tooling.ComposeAnimation
import androidx.compose.animation.tooling.ComposeAnimationType

/**
 * [ComposeAnimation] of a transition animation and its states.
 */
internal class ComposeAnimationSet(
    override val animationObject: DeferredAnimator<Any>,
    override val states: Set<Any>,
    override val label: String
) : ComposeAnimation {

    override val type: ComposeAnimationType =
        ComposeAnimationType.TRANSITION_ANIMATION
}
