/*
 * Animation listener that takes the given view out of its FrameLayout when the animation ends;
 * start and repeat events do nothing.
 */
package app.core

import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout

class AnimationEndRemover(container: FrameLayout, animatedView: View) : Animation.AnimationListener {
    private val animatedView: View = animatedView
    private val container: FrameLayout = container

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Removal waits until the animation has finished, so the view stays on screen while it runs.
     */
    override fun onAnimationEnd(animation: Animation?) {
        this.container.removeView(this.animatedView)
    }
}
