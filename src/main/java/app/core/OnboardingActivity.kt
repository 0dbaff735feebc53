package app.core

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.we.weshare.R
import com.we.weshare.onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

abstract class OnboardingActivity : AppCompatActivity() {
    abstract fun bindViews()

    abstract fun setLoading(isLoading: Boolean)

    /**
     * The parameters are built when viewModel is first read. The !! throws if the intent lacks
     * "ONBOARDING_VEHICLE_KEY", so this activity must be started with that extra.
     */
    val viewModel: OnboardingViewModel by
        viewModel {
            val vehicle =
                intent.getParcelableExtra<OnboardingVehicle>(
                    "ONBOARDING_VEHICLE_KEY",
                )!!
            parametersOf(
                vehicle,
                listOf(
                    HelpConfigItem(
                        TextResource.Formatted(R.string.onboarding_button_unplug, emptyList()).resolve(this@OnboardingActivity),
                        "button_unplug_tap",
                        TextResource.Formatted(R.string.onboarding_unplug_faq_url, emptyList()).resolve(this@OnboardingActivity),
                        0,
                        false,
                    ),
                ),
            )
        }

    /**
     * The close transition runs after super.finish() so it applies to this exit.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    /**
     * super is never called, so back never closes the activity here: the onboarding ends by
     * continuing or when the engine runs.
     */
    override fun onBackPressed() {
    }

    companion object {
        /**
         * Inflates resId as an AnimatorSet; the cast fails for any other animator type. It then
         * starts on target after delay ms (backwards when isReverse is set), with an
         * accelerate-decelerate interpolator only when isAccelerateDecelerate is set.
         */
        fun startAnimatorSet(
            activity: OnboardingActivity,
            resId: Int,
            target: View,
            isAccelerateDecelerate: Boolean = false,
            delay: Long = 0L,
            isReverse: Boolean = false,
        ) {
            val animator = AnimatorInflater.loadAnimator(activity, resId) as AnimatorSet
            animator.startDelay = delay
            animator.setTarget(target)

            if (isAccelerateDecelerate) {
                animator.interpolator = AccelerateDecelerateInterpolator()
            }
            if (isReverse) animator.reverse() else animator.start()
        }
    }
}
