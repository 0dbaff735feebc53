/*
 * Shows a full-screen dialog that the user cannot cancel, bound to a BookingSleepingViewModel from
 * Koin, and it needs no fragment arguments. Besides the data binding, it registers a
 * SnackBarContextHelper on the fragment lifecycle. The helper gets the root-scope SnackBarHost,
 * the dialog window and the car sleeping container. Any value emitted by the view model's events
 * dismisses the dialog.
 */
package com.we.weshare.rental.bottomsheet.action.carsleeping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import app.core.BookingSleepingViewModel
import app.core.SnackBarHost
import com.we.weshare.R
import com.we.weshare.databinding.FragmentDialogBookingSleepingBinding
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InReservationSleepingDialog : AppCompatDialogFragment() {

    private lateinit var binding: FragmentDialogBookingSleepingBinding

    /**
     * This is resolved from Koin's root scope, not from a fragment scope, on first use in
     * onCreateView.
     */
    private val snackBarController by lazy { getKoin().rootScope.get<SnackBarHost>() }

    /**
     * It is created lazily on first access, when the binding is set up in onCreateView.
     */
    private val viewModel by lazy { getViewModel<BookingSleepingViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<FragmentDialogBookingSleepingBinding>(
            inflater,
            R.layout.fragment_dialog_booking_sleeping,
            container,
            false,
        )
        this.binding = binding.apply {
            viewModel = this@InReservationSleepingDialog.viewModel
            lifecycleOwner = this@InReservationSleepingDialog
        }
        // Back press and outside taps are ignored, so dismissal comes only from the events
        // observer.
        isCancelable = false

        // requireDialog succeeds here because DialogFragment creates its Dialog before
        // onCreateView runs. The window!! throws if that dialog has no window.
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarController,
                requireDialog().window!!,
                binding.carSleepingContainer,
                resources,
                true,
            ),
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any emission closes the dialog, whatever its value, and the observer is removed with the
        // view.
        viewModel.events.observe(viewLifecycleOwner) { dismiss() }
    }

    override fun getTheme(): Int {
        return R.style.WeShare_Theme_FullscreenDialog
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
