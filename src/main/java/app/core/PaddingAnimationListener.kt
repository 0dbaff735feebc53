/*
 * Moves the top padding of two views together from one integer animator. The first view gets the
 * animated value and the second gets that value minus offset, so they stay a fixed distance apart.
 */
package app.core

import android.animation.ValueAnimator
import android.view.View

class PaddingAnimationListener : ValueAnimator.AnimatorUpdateListener {

    val owner: ViewHeightAnimator
    val firstView: View
    val secondView: View
    val offset: Int

    constructor(
        owner: ViewHeightAnimator,
        first: View,
        second: View,
        offset: Int,
    ) {
        this.owner = owner
        this.firstView = first
        this.secondView = second
        this.offset = offset
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires an Int animator. For example, a value of 40 with an offset of 10 gives
        // top paddings of 40 and 30; the other sides keep their padding.
        val holder = animation.animatedValue as Int
        firstView.setPadding(
            firstView.paddingLeft,
            holder,
            firstView.paddingRight,
            firstView.paddingBottom,
        )
        secondView.setPadding(
            secondView.paddingLeft,
            holder - offset,
            secondView.paddingRight,
            secondView.paddingBottom,
        )
    }
}
