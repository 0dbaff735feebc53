package app.core

import android.view.animation.Animation
import com.we.weshare.pin.enter.EnterPinActivity

/** After the error shake the rejected digits are cleared, so the PIN can be typed again. */
class ShakeAnimationListener(private val activity: EnterPinActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        activity.binding.pinInput.text = null
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
