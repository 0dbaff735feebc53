/*
 * Shows a non-cancelable locking progress sheet that shares the activity-scoped EndRentalViewModel
 * with the end-rental sheet and reports lock outcomes as toasts. The view model's uiState drives
 * the messages: TRY_AGAIN and SUCCESS each show a short toast, and other states show nothing. The
 * sheet stays until it is dismissed in code, and on dismissal it closes the AppSession and drops
 * its uiState observer.
 */
package com.we.weshare.rental.bottomsheet.action.endrental.locking

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R
import app.core.AppSession
import app.core.EndRentalViewModel
import app.core.FragmentDialogLockingBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LockingProgressDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentDialogLockingBinding

    /**
     * Activity-scoped, so this resolves to the same EndRentalViewModel instance that
     * EndRentalDialogFragment holds.
     */
    private val viewModelLazy = sharedViewModel<EndRentalViewModel>()
    private val serviceLazy = inject<AppSession>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate<FragmentDialogLockingBinding>(inflater, R.layout.fragment_dialog_locking, container, false).apply {
                lifecycleOwner = this@LockingProgressDialogFragment
                // The fragment's view model: inside apply, a bare getViewModel() is the binding's own (null).
                viewModel = this@LockingProgressDialogFragment.getViewModel()
            }

        // Back presses and taps outside do not close the sheet; only a dismiss call from code
        // does.
        isCancelable = false

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Closes the session first, then removes the observers registered with this fragment as
        // owner. The uiState observer below is tied to the fragment, not to its view, so it is not
        // removed on its own when the view goes.
        serviceLazy.value.close().also {
            getViewModel().uiState.removeObservers(this)
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The owner is the fragment, not viewLifecycleOwner, so this observer can outlive the view
        // until onDismiss removes it.
        getViewModel().uiState.observe(
            this,
            Observer { state: EndRentalViewModel.UiState? ->
                when (state) {
                    EndRentalViewModel.UiState.TRY_AGAIN -> {
                        Toast.makeText(
                            context,
                            getString(R.string.locking_unsuccessful),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    EndRentalViewModel.UiState.SUCCESS -> {
                        Toast.makeText(context, getString(R.string.locked), Toast.LENGTH_SHORT)
                            .show()
                    }
                    else -> {
                    }
                }
            })
    }

    fun getViewModel() = viewModelLazy.value
}
