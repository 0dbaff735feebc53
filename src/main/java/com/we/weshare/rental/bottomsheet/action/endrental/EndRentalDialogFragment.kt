/*
 * Shows the end-rental bottom sheet, binds its layout to the activity-scoped EndRentalViewModel
 * and turns that model's events into actions. An end request is passed to AppSession, and a
 * keyless-lock start makes RentalNavigator open the locking sheet. Because the view model is
 * scoped to the activity, the locking sheet opened here works on the same instance.
 */
package com.we.weshare.rental.bottomsheet.action.endrental

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import app.core.AppSession
import app.core.EndRentalViewModel
import app.core.FragmentDialogEndRentalBinding
import app.core.RentalNavigator
import app.core.SnackBarHost
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EndRentalDialogFragment : BottomSheetDialogFragment() {

    /**
     * Lazy Koin lookups. Nothing is resolved until the first .value, which happens in onCreateView
     * or in an event callback.
     */
    private val rentalStateLazy = inject<SnackBarHost>()
    /**
     * Activity-scoped, so every fragment of this activity that asks for EndRentalViewModel this
     * way gets this same instance.
     */
    private val viewModelLazy = sharedViewModel<EndRentalViewModel>()
    private val serviceLazy = inject<AppSession>()
    private val navigatorLazy = inject<RentalNavigator>()

    private lateinit var binding: FragmentDialogEndRentalBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Setting lifecycleOwner lets LiveData expressions in the layout refresh while the
        // fragment is alive. Without it, the binding does not observe them.
        binding = DataBindingUtil.inflate<FragmentDialogEndRentalBinding>(inflater, R.layout.fragment_dialog_end_rental, container, false).apply {
            lifecycleOwner = this@EndRentalDialogFragment
            viewModel = viewModelLazy.value
        }

        val rentalState = rentalStateLazy.value
        val parentView = binding.endRentalContent
        // The helper receives the snack bar host, the activity window, the sheet's content view
        // and the resources. As a lifecycle observer, it follows this fragment's lifecycle from
        // here on.
        lifecycle.addObserver(
            SnackBarContextHelper(
                rentalState,
                requireActivity().window,
                parentView,
                resources
            )
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so events stop arriving after onDestroyView and a
        // recreated view registers again. Null and any other event type are ignored.
        viewModelLazy.value.events.observe(
            viewLifecycleOwner,
            Observer { event: EndRentalViewModel.Event? ->
                when (event) {
                    is EndRentalViewModel.Event.EndRentalRequest -> {
                        serviceLazy.value.endRental(
                            event.isOutsideParkingZone,
                            event.isCancel
                        )
                    }
                    is EndRentalViewModel.Event.StartKeyLessLock -> {
                        // Shown by the renting navigator on the map's manager, so the locking sheet
                        // is not removed when this sheet is dismissed; the map's next sheet (after
                        // the trip, a fresh renting sheet) closes both.
                        navigatorLazy.value.showLockingProgress(requireActivity().supportFragmentManager)
                    }
                    else -> {}
                }
            })
    }
}
