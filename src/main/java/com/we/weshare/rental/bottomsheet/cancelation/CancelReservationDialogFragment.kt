/*
 * Shows a non-cancelable cancel-reservation sheet whose view model is built from two argument
 * flags. It sends a BEGIN event on every onStart and closes itself on any stateStore emission.
 */
package com.we.weshare.rental.bottomsheet.cancelation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R
import app.core.CancelReservationViewModel
import app.core.FragmentDialogCancelReservationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CancelReservationDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentDialogCancelReservationBinding

    /**
     * Runs on the first getViewModel() call, which is in onCreate, so arguments must be set before
     * then or requireArguments throws. A missing key reads as false. The three values are
     * positional and must match the view model's parameters in this order.
     */
    private val viewModelLazy = viewModel<CancelReservationViewModel> {
        val isAutoCancel = requireArguments().getBoolean("tag vehicle unresponsive")
        val isMappingActiveReservationWithNearestVehicle =
            requireArguments().getBoolean("select nearest vehicle key")

        parametersOf(
            2000L,
            isAutoCancel,
            isMappingActiveReservationWithNearestVehicle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<FragmentDialogCancelReservationBinding>(
            inflater,
            R.layout.fragment_dialog_cancel_reservation,
            container,
            false
        )
            .apply {
                lifecycleOwner = this@CancelReservationDialogFragment
                viewModel = getViewModel()
            }

        isCancelable = false

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any emitted value, whatever it holds, dismisses the sheet. This is the only way the
        // sheet closes, since isCancelable is false.
        getViewModel().stateStore.observe(this
        ) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        // Sent on each start, so returning to the fragment from the background sends BEGIN again.
        getViewModel().dispatchEvents(
            screenEvent = CancelReservationViewModel.ScreenEvent.BEGIN
        )
    }

    fun getViewModel() = viewModelLazy.value
}
