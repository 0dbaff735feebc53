/*
 * Shows personal trip history by inflating a themed, data-bound layout around a TripsViewModel2
 * that is shared with the host activity. The view model comes from Koin through the activity's
 * ViewModelStore, so the fragment and activity read the same data.
 */
package com.we.weshare.triphistory.ui.personal

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.FragmentPersonalTripHistoryBinding
import app.core.TripsViewModel2
import com.we.weshare.R

class PersonalTripHistoryFragment : Fragment() {

    /**
     * Resolved on first use in onCreateView, after which requireActivity has already confirmed the
     * fragment is attached.
     */
    private val viewModel: TripsViewModel2 by lazy {
        val loader = SharedTripHistoryViewModelLoader(
            this, null,
            FragmentActivityOwnerProvider(this),
            null
        )
        loader.invoke()
    }

    lateinit var binding: FragmentPersonalTripHistoryBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val fragmentActivity = this.requireActivity()

        // Cloning the inflater with this wrapper makes the layout's views use this theme whatever
        // theme the activity applies.
        val contextThemeWrapper = ContextThemeWrapper(fragmentActivity, R.style.WeShare_Theme)

        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(contextThemeWrapper),
            R.layout.fragment_personal_trip_history, container, false
        )

        binding.setVariable(3, viewModel)

        // Lets LiveData used in the layout update the views while the fragment is active.
        binding.lifecycleOwner = this

        return binding.root
    }
}
