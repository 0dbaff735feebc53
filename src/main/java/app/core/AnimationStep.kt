package app.core

import android.view.View

/** The next animation of [ViewHeightAnimator], posted by [AnimationEndListener] after the delay. */
class AnimationStep(
    private val host: ViewHeightAnimator,
    private val fromView: View,
    private val toView: View,
    private val startX: Int,
    private val startY: Int,
    private val duration: Int
) : Runnable {
    override fun run() {
        host.animateHeight(fromView, toView, startX, startY, duration)
    }
}
