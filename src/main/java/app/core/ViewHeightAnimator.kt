package app.core

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Animator for animating the top paddings of two stacked views
 * in order to show a scrolling transition effect.
 * The first view starts without top padding and the second with a negative top padding
 * of the first view's height, so that the second view starts hidden and the transition
 * causes the text to scroll.
 * @param durationMs duration of one animation
 * @param delayMs the delay before an animation starts
 * @param maxAnimations the maximum number of animations executed
 * */
class ViewHeightAnimator(
    private val durationMs: Long,
    internal val delayMs: Long,
    private val maxAnimations: Int
) {
    internal var animator: ValueAnimator? = null
    private var animationCount = 0
    internal var layoutPending = false

    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Heights are only known after layout, so setup waits for the next global layout pass; each
     * call registers a listener that runs once.
     */
    fun observeLayout(topView: View, bottomView: View) {
        layoutPending = false
        topView.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(topView, this, bottomView)
        )
    }

    internal fun animateHeight(
        topView: View,
        bottomView: View,
        heightMax: Int,
        heightMin: Int,
        topPadding: Int
    ) {
        // Once maxAnimations have started, further calls do nothing until the next layout pass
        // resets the count.
        if (animationCount < maxAnimations) {
            // Cancel the running animator so two animators never write paddings at the same time.
            animator?.cancel()
            animator = ValueAnimator.ofInt(heightMax, heightMin)
            animator?.apply {
                addUpdateListener(
                    PaddingAnimationListener(
                        this@ViewHeightAnimator,
                        topView,
                        bottomView,
                        topPadding
                    )
                )
                duration = durationMs
                addListener(
                    AnimationEndListener(
                        this@ViewHeightAnimator,
                        topView,
                        bottomView,
                        heightMin,
                        heightMax,
                        topPadding,
                    )
                )
                start()
            }
            // Counts animations started, not finished.
            animationCount++
        }
    }

    private class LayoutListener(
        private val topView: View,
        private val owner: ViewHeightAnimator,
        private val bottomView: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Remove first: the padding and layoutParams changes below trigger another layout,
            // which would otherwise re-run this listener in a loop.
            topView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Negative of the top view's height, e.g. 120px tall gives -120, pulling the bottom
            // view up so it starts hidden.
            val bottomPadding = topView.height * -1

            // cancel pending tasks and existing or aborted animations
            owner.handler.removeCallbacksAndMessages(null)
            owner.animator?.cancel()

            // reset animation count
            owner.animationCount = 0

            // set paddings so that the bottom view is completely hidden and the top view visible
            topView.setPadding(topView.paddingLeft, 0, topView.paddingRight, topView.paddingBottom)
            bottomView.setPadding(
                bottomView.paddingLeft,
                bottomPadding,
                bottomView.paddingRight,
                bottomView.paddingBottom,
            )

            // Fix the measured height as an explicit height so later padding changes cannot resize
            // the view.
            val heightMin = topView.height
            topView.layoutParams =
                (topView.layoutParams as ConstraintLayout.LayoutParams).apply { height = heightMin }

            // both views get the height of the top view
            val heightMax = topView.height
            bottomView.layoutParams =
                (bottomView.layoutParams as ConstraintLayout.LayoutParams).apply { height = heightMax }

            // start the first animation after the delay
            owner.handler.postDelayed({
                // Animates from 0 to minus the height, e.g. 0 to -120 with a top padding of 120.
                owner.animateHeight(topView, bottomView, 0, topView.height * -1, topView.height)
            }, owner.delayMs)
        }
    }
}
