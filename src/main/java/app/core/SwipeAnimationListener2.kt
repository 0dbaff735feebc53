package app.core

import android.animation.ValueAnimator
import com.we.weshare.rental.ui.SwipeButton

/**
 * Kinds 0 and 1 (the swipe button's handle animations) of the merged update listeners; the other
 * kind waits in src/pending/java/app/core/SwipeAnimationListener2.kt with its in-app message
 * library, and throws here.
 */
class SwipeAnimationListener2(
    val source: Any,
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kinds 0 and 1 both move the button layout.
        when (kind) {
            // The position comes from source, not from the animation argument, so source must be a
            // ValueAnimator producing Float.
            0 -> (target as SwipeButton).swipeButtonLayout.x = (source as ValueAnimator).animatedValue as Float
            1 -> (target as SwipeButton).swipeButtonLayout.x = (source as ValueAnimator).animatedValue as Float
            else -> throw IllegalArgumentException("SwipeAnimationListener2($kind) is not in the build")
        }
    }
}
