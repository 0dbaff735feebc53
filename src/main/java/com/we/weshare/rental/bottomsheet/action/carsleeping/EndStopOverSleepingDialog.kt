/*
 * Shows a full-screen dialog that the user cannot cancel, bound to a StateViewModel that Koin
 * builds from the OnboardingVehicle in the fragment arguments. The layout reads the view model
 * through data binding. Once the view exists, the dialog subscribes to the view model's events,
 * asks its navigation to refresh, and closes itself when any event arrives.
 */
package com.we.weshare.rental.bottomsheet.action.carsleeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import app.core.OnboardingVehicle
import app.core.StateViewModel
import com.we.weshare.R
import com.we.weshare.databinding.FragmentDialogEndstopoverSleepingBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class EndStopOverSleepingDialog : AppCompatDialogFragment() {

    private lateinit var binding: FragmentDialogEndstopoverSleepingBinding

    /**
     * Koin builds this on first access, which happens in onCreateView, so the arguments must
     * already hold the vehicle by then.
     */
    private val viewModel by lazy {
        getViewModel<StateViewModel> { parametersOf(onboardingVehicle()) }
    }

    /**
     * Throws NullPointerException if the fragment has no arguments or has no parcelable under this
     * key.
     */
    private fun onboardingVehicle(): app.core.OnboardingVehicle = arguments?.getParcelable<OnboardingVehicle>("ONBOARDING_VEHICLE_KEY")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentDialogEndstopoverSleepingBinding>(
            inflater,
            R.layout.fragment_dialog_endstopover_sleeping,
            container,
            false,
        )
        this.binding = binding.apply {
            viewModel = this@EndStopOverSleepingDialog.viewModel
            lifecycleOwner = this@EndStopOverSleepingDialog
        }
        // Back press and outside taps do nothing, so only the events observer below can close the
        // dialog.
        isCancelable = false

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The emitted value is ignored. Using viewLifecycleOwner removes the observer when the
        // view is destroyed.
        viewModel.events.observe(viewLifecycleOwner) { dismiss() }

        // This runs once per view creation, after the dismiss observer is attached.
        viewModel.navigation.refresh()

    }

    override fun getTheme(): Int {
        return R.style.WeShare_Theme_FullscreenDialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
