package app.core

import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.we.weshare.R
import com.we.weshare.pin.enter.EnterPinActivity
import com.we.weshare.reward.ui.reward.RewardActivity

/**
 * Observers of activity LiveData picked by caseId (the cases of ObserverDispatcher, src/pending,
 * that screens in the build use). 1: the reward screen's close. 15: the PIN entry screen's error state shakes the PIN field and
 * enables it again.
 */
class ActivityObserver(private val target: Any, private val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            // The reward screen's navigation event (its close button) leaves it.
            1 -> (target as RewardActivity).finish()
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
