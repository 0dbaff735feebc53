/*
 * Shows the personal data form, binding its view model to the layout and routing its events to
 * this activity. Dependencies come lazily from Koin providers; two result launchers are created
 * during construction and write into the view model when the launched screen returns. The view
 * model must be assigned in onCreate before any launcher callback runs, since both read the
 * lateinit field.
 */
package com.we.weshare.profile.personaldata.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import app.core.PersonalDataBinding as ActivityPersonalDataBinding
import app.core.AppSession
import core.EventFlow as EventDependency
import core.registerActivityResult
import app.core.SnackBarHost
import app.core.observeActivityLiveData
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PersonalDataActivity : AppCompatActivity() {

    /**
     * Each lazy dependency is resolved on first read, not when the activity is constructed.
     */
    internal val scopeDependency: AppSession by lazy(PersonalDataScopeProvider(this))
    internal val snackBarDependency: SnackBarHost by lazy(SnackBarDependencyProvider(this))
    private val eventDependency: EventDependency by lazy(EventDependencyProvider(this))
    lateinit var viewModel: PersonalDataViewModel
    private lateinit var binding: ActivityPersonalDataBinding
    /**
     * Reading eventDependency here resolves it during construction, before onCreate.
     */
    internal val refreshLauncher: ActivityResultLauncher<Intent> =
        registerActivityResult(eventDependency) {
            // Re-reads the biometric PIN state after returning, so the form shows any change made
            // on the other screen.
            viewModel.isPinEnabled.value = viewModel.pinRepository.hasBiometricPin()
        }

    internal val addressUpdateLauncher: ActivityResultLauncher<Intent> =
        registerActivityResult(eventDependency) { result ->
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
        // Registers the view model for lifecycle callbacks; it must already be assigned here.
        lifecycle.addObserver(viewModel)
        // binding variable id 4 holds the view model
        binding.setVariable(4, viewModel)
        slideInRight()
        setupCollapsingToolbar(binding.appBar)
        // The form's log out: its event deletes the push token and clears the sign-in, then signs
        // out to the start screen, as the side menu's sign-out does.
        viewModel.toggleEvent.observe(this) { viewModel.accountService.deleteFcmTokenAndReset(true) { scopeDependency.signOut(this) } }
        observeActivityLiveData(viewModel.viewEvents, ViewEventObserver(this))
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarDependency,
                window,
                binding.coordinatorLayout,
                resources
            )
        )
    }


    /**
     * Finishes only for true; false and null leave the screen open, and the slide-left transition
     * still runs.
     */
    fun finishWhenDone(done: Boolean?) {
        if (done == true) {
            super.finish()
            slideInLeft()
        }
    }

    /**
     * Every other way out of the screen also plays the slide-left exit transition.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }
}
