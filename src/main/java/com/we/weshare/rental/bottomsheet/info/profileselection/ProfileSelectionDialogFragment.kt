/*
 * Shows a profile-selection bottom sheet bound to a BusinessProfileViewModel2 that comes from Koin
 * injection rather than a fragment-scoped view model provider. Once the view exists, the sheet
 * watches the view model's UI events and closes itself when the state returns to Initial.
 */
package com.we.weshare.rental.bottomsheet.info.profileselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.core.ProfileSelectionBinding
import app.core.BusinessProfileViewModel2
import app.core.observeFragmentLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.R
import org.koin.android.ext.android.inject

class ProfileSelectionDialogFragment : BottomSheetDialogFragment() {

    private val viewModel by inject<BusinessProfileViewModel2>()

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: ProfileSelectionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<ProfileSelectionBinding>(
            inflater,
            R.layout.fragment_dialog_profile_selection,
            container,
            false
        )
            .apply {
                lifecycleOwner = this@ProfileSelectionDialogFragment
                viewModel = this@ProfileSelectionDialogFragment.viewModel
            }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered only here, after the view hierarchy exists.
        observeFragmentLiveData(viewModel.uiEvents) {
            when (it) {
                // Only Initial dismisses the sheet; every other state passes through this when
                // with no effect.
                BusinessProfileViewModel2.BusinessProfileState.Initial -> dismiss()
            }
        }
    }

}
