package app.core

import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.we.weshare.R
import com.we.weshare.pin.enter.EnterPinActivity

/**
 * Observers of activity LiveData picked by caseId (the cases of ObserverDispatcher, src/pending,
 * that screens in the build use). 15: the PIN entry screen's error state shakes the PIN field and
 * enables it again.
 */
class ActivityObserver(private val target: Any, private val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            15 -> {
                val activity = target as EnterPinActivity
                val shake = AnimationUtils.loadAnimation(activity, R.anim.shake)
                shake.setAnimationListener(ShakeAnimationListener(activity))
                activity.binding.pinInput.isEnabled = true
                activity.binding.pinInput.startAnimation(shake)
            }
        }
    }
}
