/*
 * Shows subscription activation in a bottom sheet, backed by a view model built from the status,
 * pricing and payment objects in the fragment's arguments. onCreateView inflates the data-bound
 * layout, hands it the view model, and attaches a lifecycle observer that links the snack bar host
 * to this sheet's content view. onViewCreated then watches the view model's events. A success
 * event passes the free-month flag to the app session and then finishes the host activity.
 */
package com.we.weshare.subscription.view.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R
import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.design.view.SnackBarContextHelper
import app.core.AppSession
import androidx.databinding.DataBindingUtil
import app.core.observe
import app.core.FragmentActivationBinding
import app.core.SnackBarHost
import app.core.ObserverCallback
import app.core.SubscriptionViewModel2
import app.core.UiState2
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ActivationFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentActivationBinding

    /**
     * Created on first access, which is the binding assignment in onCreateView. A missing
     * arguments bundle or key becomes a null parameter rather than an exception.
     */
    private val viewModel by lazy {
        getViewModel<SubscriptionViewModel2> {
            parametersOf(arguments?.getParcelable<SubscriptionStatus>("status"),
                    arguments?.getParcelable<SubscriptionPricing>("pricing"),
                    arguments?.getParcelable<PaymentData>("payment"))
        }
    }

    /**
     * Both lookups go to Koin's root scope and run only on first use.
     */
    private val snackBarState by lazy {
        getKoin().rootScope.get<SnackBarHost>()
    }

    private val checkoutHandler by lazy {
        getKoin().rootScope.get<AppSession>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activation, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // This needs the inflated binding for activationContent, so it must come after the inflate
        // call.
        lifecycle.addObserver(SnackBarContextHelper(snackBarState,
            requireActivity().window, binding.activationContent, resources))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.events) { event ->
            if (event is UiState2.ShowSuccess) {
                // The success screen is requested while requireActivity() still returns a live
                // activity, and only then is the host finished, which also removes this sheet.
                checkoutHandler.showSuccess(requireActivity(), event.hasFreeMonth)
                requireActivity().finish()
            }
        }

        // shared observer class, case 21 handles this fragment's busy state
        viewModel.isBusy.observe(viewLifecycleOwner, ObserverCallback(this, 21))
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
