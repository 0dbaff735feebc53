/*
 * Inflates the business trip history layout under WeShare_Theme and binds it to a
 * BusinessTripsViewModel scoped to the host activity. Values other components of that activity
 * post into the view model therefore show up in this fragment's views.
 */
package com.we.weshare.triphistory.ui.business

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.fragment.app.Fragment
import app.FragmentBusinessTripHistoryBinding
import app.core.BusinessTripsViewModel
import com.we.weshare.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BusinessTripHistoryFragment : Fragment() {

    /**
     * Koin's sharedViewModel takes this instance from the activity's ViewModelStore, so it
     * outlives this fragment's view.
     */
    private val sharedViewModel: BusinessTripsViewModel by sharedViewModel()
    private lateinit var binding: FragmentBusinessTripHistoryBinding

    override fun onCreateView(inflater: LayoutInflater,
                              group: ViewGroup?,
                              savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, group, savedInstanceState)
        // The themed inflater makes the layout resolve its attributes against WeShare_Theme,
        // whatever theme the activity uses.
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(requireActivity(), R.style.WeShare_Theme))
        binding = inflate(
            newInflater,
            R.layout.fragment_business_trip_history,
            group,
            false
        )
        // 3 is the data-binding variable id of the view model
        binding.setVariable(3, sharedViewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions is not
        // observed, and the views would not update.
        binding.lifecycleOwner = this@BusinessTripHistoryFragment
        return binding.root
    }
}
