package de.dallavex.auto.ui.helpers;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener whose callbacks do nothing, so a caller overrides only the ones it needs.
 */
public class MPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
