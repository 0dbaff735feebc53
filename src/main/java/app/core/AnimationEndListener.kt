/*
 * Chains animation steps: when an animation ends, a new AnimationStep carrying the same views,
 * start coordinates and duration is posted on the host's handler after host.delayMs.
 */
package app.core

import android.animation.Animator
import android.view.View

class AnimationEndListener(
    private val host: ViewHeightAnimator,
    private val fromView: View,
    private val toView: View,
    private val startX: Int,
    private val startY: Int,
    private val duration: Int
) : Animator.AnimatorListener {
    /**
     * Only onAnimationEnd acts; the start, cancel and repeat callbacks are empty.
     */
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        host.handler.postDelayed(
            AnimationStep(
                host,
                fromView,
                toView,
                startX,
                startY,
                duration
            ), host.delayMs
        )
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
