package app.core

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.appboy.ui.inappmessage.listeners.SwipeDismissTouchListener

class SwipeAnimationListener2(
    val source: Any,
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kinds 0 and 1 (the swipe button's) are in src/main/java's copy; any other kind hands
        // off to SwipeDismissTouchListener.a.
        when (kind) {
            else -> SwipeDismissTouchListener.a(
                source as SwipeDismissTouchListener,
                target as ViewGroup.LayoutParams,
                animation
            )
        }
    }
}
