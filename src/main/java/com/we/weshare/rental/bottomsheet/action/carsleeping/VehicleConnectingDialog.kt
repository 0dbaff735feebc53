/*
 * Shows a full-screen dialog that the user cannot cancel, backed by a ConnectingViewModel that
 * Koin builds from the OnboardingVehicle in the fragment arguments. The layout is bound to the
 * view model. A SnackBarContextHelper is attached to the fragment lifecycle with the root-scope
 * SnackBarHost, the dialog window and the binding's root view. After the view is created,
 * observeConnection starts and any value from connectionEvents dismisses the dialog.
 */
package com.we.weshare.rental.bottomsheet.action.carsleeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.core.AppSession
import app.core.ConnectingViewModel
import app.core.SnackBarHost
import app.core.OnboardingVehicle
import com.we.weshare.R
import com.we.weshare.databinding.FragmentDialogVehicleConnectingBinding
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class VehicleConnectingDialog : DialogFragment() {

    interface Listener {
        fun onConnectionDismissed()
    }

    private lateinit var binding: FragmentDialogVehicleConnectingBinding

    private val viewModel by lazy {
        getViewModel<ConnectingViewModel> {
            parametersOf(onboardingVehicle())
        }
    }

    /**
     * Throws NullPointerException when the arguments are missing or hold no parcelable under this
     * key.
     */
    private fun onboardingVehicle() = arguments?.getParcelable<OnboardingVehicle>("ONBOARDING_VEHICLE_KEY")!!

    private val repositoryLazy by lazy { getKoin().rootScope.get<AppSession>() }

    /**
     * This is resolved lazily from Koin's root scope the first time onCreateView builds the
     * snackbar helper.
     */
    private val snackBarLazy by lazy { getKoin().rootScope.get<SnackBarHost>() }

    /**
     * Because it is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: Listener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentDialogVehicleConnectingBinding>(
            inflater,
            R.layout.fragment_dialog_vehicle_connecting,
            container,
            false,
        )
        this.binding = binding
        // Back press and outside taps are ignored, so dismissal depends on connectionEvents.
        isCancelable = false

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // requireDialog works because DialogFragment builds its Dialog before onCreateView. The
        // window!! throws if that dialog lacks a window.
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarLazy,
                requireDialog().window!!,
                binding.rootView,
                resources,
                true,
            ),
        )

        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called before the subscription below and again on each view creation.
        viewModel.observeConnection()
        // The observer is tied to the fragment's lifecycle rather than the view's, and any emitted
        // value closes the dialog.
        viewModel.connectionEvents.observe(this) { dismiss() }
    }

    override fun getTheme(): Int {
        return R.style.WeShare_Theme_FullscreenDialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
