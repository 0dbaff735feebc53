/*
 * Builds the main action area of the rental bottom sheet by inflating a binding tied to the
 * injected OpenCarViewModel. Router and UI events are forwarded to dispatcher objects keyed by
 * numeric ids. In onCreate it registers for the "REQUEST_TRIGGER_RESERVATION" result on the parent
 * fragment's manager and watches child fragment attachment. Observers are attached in
 * onViewCreated, after the binding exists.
 */
package com.we.weshare.rental.bottomsheet.action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.AppSession
import app.core.DispatchingCallback
import app.core.FragmentAttachListener
import app.core.FragmentRentalBottomSheetMainActionBinding
import app.core.LocationPermissionAsker
import app.core.ObserverDispatcher
import app.core.ObserverDispatcher2
import app.core.OpenCarViewModel
import app.core.ParkingFeeDialog
import app.core.SnackBarHost
import app.core.TrackingService
import com.we.weshare.R
import com.we.weshare.rental.bottomsheet.action.carsleeping.EndStopOverSleepingDialog
import org.koin.android.ext.android.inject

class RentalActionFragment : Fragment() {
    lateinit var binding: FragmentRentalBottomSheetMainActionBinding

    val viewModel: OpenCarViewModel by inject()

    var stopOverSleepingDialog: EndStopOverSleepingDialog? = null

    val parkingFeeDialog: ParkingFeeDialog by inject()

    val navigator: AppSession by inject()

    val locationPermissionAsker: LocationPermissionAsker by inject()

    val snackBarHost: SnackBarHost by inject()

    val consentManager: TrackingService by inject()

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listen to other fragments output
        with(requireParentFragment().parentFragmentManager) {
            setFragmentResultListener("REQUEST_TRIGGER_RESERVATION",
                this@RentalActionFragment,
                DispatchingCallback(this@RentalActionFragment, 22))
        }

        // Listen for child fragments being attached
        childFragmentManager.addFragmentOnAttachListener(FragmentAttachListener(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // ======|  View binding  |=================================================================
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_rental_bottom_sheet_main_action, container,
                false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ======|  View observers  |==========================================
        viewModel.router.events.observe(viewLifecycleOwner, ObserverDispatcher2(this, 19))
        viewModel.uiEvents.observe(viewLifecycleOwner, ObserverDispatcher(this, 21))
    }

}
