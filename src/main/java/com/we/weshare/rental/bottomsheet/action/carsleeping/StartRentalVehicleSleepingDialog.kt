/*
 * Shows a full-screen dialog that the user cannot cancel, whose VehicleAwakeViewModel is built by
 * Koin from the OnboardingVehicle in the fragment arguments. Once the view exists, it starts the
 * view model's observeVehicleAwake and closes itself on any value from navigationEvents. It also
 * holds a main-thread Handler and a runnable that forwards to an optional Listener. onDestroy
 * clears that runnable from the handler so it cannot fire after the fragment is destroyed.
 */
package com.we.weshare.rental.bottomsheet.action.carsleeping

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.core.AppSession
import app.core.OnboardingVehicle
import app.core.VehicleAwakeViewModel
import com.we.weshare.R
import com.we.weshare.databinding.FragmentDialogStartRentalVehicleSleepingBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class StartRentalVehicleSleepingDialog : DialogFragment() {

    /**
     * dismissRunnable reports through this callback.
     */
    interface Listener {
        fun onDismissRequested()
    }

    private lateinit var binding: FragmentDialogStartRentalVehicleSleepingBinding

    private val viewModel by lazy {
        getViewModel<VehicleAwakeViewModel> {
            parametersOf(
                onboardingVehicle(),
            )
        }
    }

    private val repositoryLazy by lazy { getKoin().rootScope.get<AppSession>() }

    /**
     * It is bound to the main looper, so any runnable posted to it runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Throws NullPointerException when the arguments are missing or hold no parcelable under this
     * key.
     */
    private fun onboardingVehicle() = arguments?.getParcelable<OnboardingVehicle>("ONBOARDING_VEHICLE_KEY")!!

    private var listener: StartRentalVehicleSleepingDialog.Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentDialogStartRentalVehicleSleepingBinding>(
            inflater,
            R.layout.fragment_dialog_start_rental_vehicle_sleeping,
            container,
            false,
        )
        this.binding = binding
        // Back press and outside taps do nothing, so only navigationEvents can close the dialog.
        isCancelable = false

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root

    }


    override fun onDestroy() {
        // This drops a queued dismissRunnable before destruction, and it does nothing when none is
        // queued.
        handler.removeCallbacks(dismissRunnable)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on each view creation, before the dismiss observer is attached.
        viewModel.observeVehicleAwake()

        // The observer is tied to the fragment itself rather than viewLifecycleOwner, so it stays
        // until the fragment is destroyed.
        viewModel.navigationEvents.observe(this) { dismiss() }

    }

    override fun getTheme(): Int {
        return R.style.WeShare_Theme_FullscreenDialog
    }

    /**
     * Does nothing while listener is null, because of the safe call.
     */
    private val dismissRunnable = Runnable {
        listener?.onDismissRequested()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
