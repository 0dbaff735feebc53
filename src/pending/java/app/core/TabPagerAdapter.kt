package app.core

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Always two pages, so ViewPager2 only requests positions 0 and 1.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
