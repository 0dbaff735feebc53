package com.we.weshare.profile.personaldata.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import common.ActivityPersonalDataBinding
import app.core.AppSession
import app.core.AppUtils
import common.EventDependency
import app.core.ObserverCallback
import app.core.SnackBarHost
import common.ViewEventObserver
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PersonalDataActivity : AppCompatActivity() {

    private val scopeDependency: AppSession by lazy(PersonalDataScopeProvider(this))
    private val snackBarDependency: SnackBarHost by lazy(SnackBarDependencyProvider(this))
    private val eventDependency: EventDependency by lazy(EventDependencyProvider(this))
    private lateinit var viewModel: PersonalDataViewModel
    private lateinit var binding: ActivityPersonalDataBinding
    /**
     * Registered while the activity is constructed, before it is started. Passing eventDependency
     * here resolves that lazy value during construction too.
     */
    private val refreshLauncher: ActivityResultLauncher<Intent> =
        AppUtils.registerActivityResult(this, eventDependency) {
            // viewModel is lateinit, so this must not run before onCreate assigns it. The result
            // code is not checked, so a cancelled screen also re-reads the PIN state.
            viewModel.isPinEnabled.value = viewModel.pinRepository.isPinEnabled()
        }

    private val addressUpdateLauncher: ActivityResultLauncher<Intent> =
        AppUtils.registerActivityResult(this, eventDependency) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.viewEvents.value = PersonalDataViewModel.ViewEvent.ShowSnackbar(
                    R.string.personal_data_address_update_success,
                    false
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_data)
        binding.lifecycleOwner = this
        viewModel = getViewModel()
        // Added after viewModel is assigned, so the view model receives this activity's lifecycle
        // events.
        lifecycle.addObserver(viewModel)
        // binding variable id 4 holds the view model
        binding.setVariable(4, viewModel)
        AppUtils.slideInRight(this)
        AppUtils.setupCollapsingToolbar(this, binding.appBar)
        viewModel.isAddressEditable.observe(this, ObserverCallback(this, 10))
        AppUtils.observeActivity(this, viewModel.viewEvents, ViewEventObserver(this))
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarDependency,
                window,
                binding.container,
                resources
            )
        )
    }


    /**
     * Only true finishes. Null or false leave the activity open. The steps match finish().
     */
    fun finishWhenDone(done: Boolean?) {
        if (done == true) {
            super.finish()
            AppUtils.slideInLeft(this)
        }
    }

    override fun finish() {
        // The exit transition runs after super.finish(), paired with slideInRight in onCreate.
        super.finish()
        AppUtils.slideInLeft(this)
    }
}
