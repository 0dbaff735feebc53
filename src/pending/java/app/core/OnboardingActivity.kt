package app.core

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.view.View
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
                        ResourceStringFormatter(R.string.onboarding_button_unplug, emptyList()).invoke(resources),
                        "button_unplug_tap",
                        ResourceStringFormatter(R.string.onboarding_unplug_faq_url, emptyList()).invoke(resources),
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
        TransitionHelper.applyCloseTransition(this)
    }

    /**
     * Back only sets ExitRequested and tracks the event, and only while the step is Started or
     * InProgress. super is never called, so back never closes the activity here.
     */
    override fun onBackPressed() {
        val model = viewModel
        val step = model.step.get()
        if (step == OnboardingStep.Started || step == OnboardingStep.InProgress) {
            model.step.set(OnboardingStep.ExitRequested)
            model.tracker.trackEvent(AnalyticsEvent.OnboardingBack, model.vehicle, model.helpItems)
        }
    }

    companion object {
        /**
         * Inflates resId as an AnimatorSet; the cast fails for any other animator type. It then
         * starts on target after delay ms, with SmoothInterpolator only when
         * isAccelerateDecelerate is set.
         */
        fun startAnimatorSet(
            activity: OnboardingActivity,
            resId: Int,
            target: View,
            isAccelerateDecelerate: Boolean = false,
            delay: Long = 0L,
        ) {
            val animator = AnimatorInflater.loadAnimator(activity, resId) as AnimatorSet
            animator.startDelay = delay
            animator.setTarget(target)

            if (isAccelerateDecelerate) {
                animator.interpolator = SmoothInterpolator()
            }
            animator.start()
        }
    }
}
