/*
 * Hosts a pager with a personal tab and a business tab under a collapsing toolbar, and relays data
 * from TripsViewModel to the view models behind the tab pages. The tab mediator labels each tab by
 * its position. The tab listener bolds the selected label and sends an analytics event for it.
 * Observers forward each trips list and loading flag that TripsViewModel emits: the full list goes
 * to TripsViewModel2 and only the business trips go to BusinessTripsViewModel, so the observers
 * must be registered in onCreate before any page can show data.
 */
package com.we.weshare.triphistory.ui.business

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil.setContentView
import app.ActivityViewPagerBinding
import app.core.AnalyticsKeys
import app.core.ObserverCallback
import app.core.TrackingEvent as AnalyticsEvents
import app.core.BusinessTripsViewModel
import app.core.TabPagerAdapter
import app.core.TripsViewModel
import app.core.TripsViewModel2
import app.core.setupCollapsingToolbar
import com.we.weshare.triphistory.data.dto.Type
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.we.weshare.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ViewPagerActivity : AppCompatActivity() {
    private val viewModel: TripsViewModel by viewModel()
    private val listViewModel: BusinessTripsViewModel by viewModel()
    lateinit var binding: ActivityViewPagerBinding

    companion object {
        const val INITIAL_TAB = 0

        /**
         * Finds the label by taking the tab view's second child. If that child is not a TextView,
         * the style is left unchanged.
         */
        fun setTabTextAppearance(activity: ViewPagerActivity, tab: TabLayout.Tab, style: Int) {
            // the tab's label is the second child of its view
            val child = tab.view.getChildAt(1)
            if (child is TextView) {
                // The one-argument setTextAppearance exists only from API 23 (M), so older devices
                // use the overload that takes a context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    child.setTextAppearance(style)
                } else {
                    child.setTextAppearance(tab.view.context, style)
                }
            }
        }
    }

    private val sharedViewModel: TripsViewModel2 by viewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBindingUtil.setContentView inflates the layout, installs it as the content view and
        // returns its binding in one step.
        binding = setContentView(
            this,
            R.layout.activity_view_pager
        )
        binding.lifecycleOwner = this@ViewPagerActivity
        // 3 is the data-binding variable id of the view model
        binding.setVariable(3, getTripHistoryViewModel())

        setupCollapsingToolbar(binding.tripHistoryAppBar)

        binding.viewPager.adapter =
            TabPagerAdapter(this.supportFragmentManager, this.lifecycle)
        // Position 0 gets the personal label and every other position gets the business label, so
        // page order in TabPagerAdapter must match.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.setText(if (position == 0) R.string.personal_uc else R.string.business_uc)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabTextAppearance(this@ViewPagerActivity,
                    tab,
                    R.style.TabLayoutTextAppearance_Bold)
                // Only positions 0 and 1 send an event. Reselecting a tab sends nothing, because
                // onTabReselected is empty.
                when (tab.position) {
                    0 -> getTripHistoryViewModel().trackingService.track(
                        AnalyticsEvents.LinkPersonalTap,
                        AnalyticsKeys.Rides)
                    1 -> getTripHistoryViewModel().trackingService.track(
                        AnalyticsEvents.LinkBusinessTap,
                        AnalyticsKeys.Rides)
                }
            }

            // Restores the regular style, so only the selected tab's label stays bold.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTextAppearance(this@ViewPagerActivity,
                    tab,
                    R.style.TabLayoutTextAppearance)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        getTripHistoryViewModel().isBusinessSelected.observe(this@ViewPagerActivity, ObserverCallback(this, 23))
        // The loaded trips and the loading state go to both tabs' lists: the personal list keeps
        // the personal trips, the business list is handed the business ones.
        getTripHistoryViewModel().trips.observe(this) {
            // postValue hands the value to the main thread, so observers see it after this
            // callback returns rather than during it.
            sharedViewModel.tripsSource.postValue(it)
            // For example, three loaded trips of which one is BUSINESS give the business list a
            // one-element list.
            listViewModel._trips.post(it.filter { trip -> trip.type == Type.BUSINESS })
        }
        getTripHistoryViewModel().loading.observe(this) {
            sharedViewModel.isFetching.postValue(it)
            listViewModel._loading.post(it)
        }
    }

    /**
     * Every binding, tracking and observer call above goes through this activity-scoped
     * TripsViewModel.
     */
    private fun getTripHistoryViewModel(): TripsViewModel {
        return viewModel
    }

}
