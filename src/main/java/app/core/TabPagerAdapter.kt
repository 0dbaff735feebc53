package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.we.weshare.triphistory.ui.business.BusinessTripHistoryFragment
import com.we.weshare.triphistory.ui.personal.PersonalTripHistoryFragment

class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Always two pages, so ViewPager2 only requests positions 0 and 1.
     */
    override fun getItemCount(): Int {
        return 2
    }

    /** Page 0 is the personal trip list and page 1 the business one, as the tabs are labelled. */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) PersonalTripHistoryFragment() else BusinessTripHistoryFragment()
}
