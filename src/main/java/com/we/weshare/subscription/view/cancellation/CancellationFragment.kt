/*
 * Shows subscription cancellation in a bottom sheet, whose view model gets the estimated cycle end
 * date from the fragment's arguments. onCreateView inflates and binds the layout and ties the
 * snack bar host to the sheet's content view. onViewCreated reacts to cancellation results.
 * Success passes the result's cycle end date to the app session and finishes the host activity.
 * Dismiss only closes the sheet.
 */
package com.we.weshare.subscription.view.cancellation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import java.util.Date
import app.core.AppSession
import androidx.databinding.DataBindingUtil
import app.core.observe
import app.core.CancelSubscriptionResult
import app.core.CancelSubscriptionViewModel
import app.core.FragmentCancellationBinding
import app.core.SnackBarHost
import app.core.ObserverCallback
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class CancellationFragment : BottomSheetDialogFragment() {

    private val snackBarState by lazy {
        getKoin().rootScope.get<SnackBarHost>()
    }

    private val checkoutHandler by lazy {
        getKoin().rootScope.get<AppSession>()
    }

    private lateinit var binding: FragmentCancellationBinding

    private val viewModel by lazy {
        getViewModel<CancelSubscriptionViewModel> {
            // The safe cast yields null when the key is missing or holds something other than a
            // Date, so the view model may receive null.
            parametersOf(arguments?.getSerializable("estimated_cycle_end") as? Date)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cancellation, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // This must follow inflation because it uses binding.cancellationContent.
        lifecycle.addObserver(SnackBarContextHelper(snackBarState,
            requireActivity().window, binding.cancellationContent, resources))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any result other than Success or Dismiss falls into the empty branch and leaves the
        // sheet open.
        observe(viewModel.cycleEndState) { result ->
            when (result) {
                is CancelSubscriptionResult.Success -> {
                    // The date comes from the result, not from the fragment arguments. The
                    // activity is finished only after the app session has used it.
                    checkoutHandler.showCancellation(requireActivity(), result.estimatedCycleEnd)
                    requireActivity().finish()
                }
                is CancelSubscriptionResult.Dismiss -> {
                    // Only the sheet closes here. The host activity keeps running.
                    dismiss()
                }
                else -> { }
            }
        }

        // shared observer class, case 22 handles this fragment's loading state
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverCallback(this, 22))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
