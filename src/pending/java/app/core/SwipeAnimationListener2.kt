package app.core

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.appboy.ui.inappmessage.listeners.SwipeDismissTouchListener
import com.we.weshare.rental.ui.SwipeButton

class SwipeAnimationListener2(
    val source: Any,
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kinds 0 and 1 both move the button layout; any other kind hands off to
        // SwipeDismissTouchListener.a.
        when (kind) {
            // The position comes from source, not from the animation argument, so source must be a
            // ValueAnimator producing Float.
            0 -> (target as SwipeButton).swipeButtonLayout.x = (source as ValueAnimator).animatedValue as Float
            1 -> (target as SwipeButton).swipeButtonLayout.x = (source as ValueAnimator).animatedValue as Float
            else -> SwipeDismissTouchListener.a(
                source as SwipeDismissTouchListener,
                target as ViewGroup.LayoutParams,
                animation
            )
        }
    }
}
