/*
 * Onboarding screen for one vehicle layout that shows a two-step intro and animates between the
 * steps. onCreate inflates the binding, wires the toolbar and hands the shared view model to both
 * the layout and the activity lifecycle. It also routes the view model's status events to a sheet
 * handler. bindViews pops in the first info bubble, and setLoading plays the step transition
 * forward or backward while toggling the toolbar.
 */
package com.we.weshare.onboarding

import android.os.Bundle
import android.view.View
import app.core.ActivityOnboardingId3Binding
import app.core.OnboardingActivity
import app.core.SheetEventHandler
import app.core.observeActivityLiveData
import app.core.setupToolbar
import app.core.slideInRight
import androidx.databinding.DataBindingUtil
import com.we.weshare.R

class OnboardingActivityId3 : OnboardingActivity() {
    lateinit var binding: ActivityOnboardingId3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_id3)
        slideInRight()
        setupToolbar(binding.toolbar)
        // Data binding needs a lifecycle owner to observe LiveData expressions in the layout, so
        // this is set before the view model is bound.
        binding.lifecycleOwner = this
        // The view model then receives this activity's lifecycle callbacks, which start and stop
        // its background subscriptions.
        lifecycle.addObserver(viewModel)

        binding.setVariable(4, viewModel)

        observeActivityLiveData(viewModel.statusLiveData, SheetEventHandler(this))
    }

    override fun bindViews() {
        startAnimatorSet(this, R.animator.info_bubble_enlarge, binding.bubbleInfo1, delay = 100L)
    }

    /**
     * A true value plays each step transition in reverse and the first bubble forward. A false
     * value does the opposite, so bubbleInfo1 always moves against every other view here.
     */
    override fun setLoading(isLoading: Boolean) {
        startAnimatorSet(this, R.animator.car_img_to_step2, binding.carImage, isReverse = isLoading)
        startAnimatorSet(this, R.animator.text_to_step2, binding.headerStep1, isReverse = isLoading)
        startAnimatorSet(this, R.animator.text_to_step2, binding.bodyStep1, isReverse = isLoading)
        startAnimatorSet(this, R.animator.text_to_step2, binding.helpTagView, isReverse = isLoading)

        // This guideline animator is the one step that differs between the vehicle-specific
        // onboarding screens.
        startAnimatorSet(this, R.animator.guideline_to_step2_id3, binding.guidelineCarImg, isReverse = isLoading)
        startAnimatorSet(this, R.animator.text2_to_step2, binding.headerStep2, isReverse = isLoading)
        startAnimatorSet(this, R.animator.text2_to_step2, binding.bodyStep2, isReverse = isLoading)

        startAnimatorSet(this, R.animator.info_bubble_enlarge, binding.bubbleInfo1, isReverse = !isLoading)
        startAnimatorSet(this, R.animator.info_bubble_enlarge, binding.bubbleInfo2, isReverse = isLoading)
        // INVISIBLE keeps the toolbar's space in the layout, so the other views do not shift while
        // loading.
        binding.toolbar.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }
}
