/*
 * Both touch handlers return false, so the pager neither claims nor consumes any touch event.
 */
package de.valvidex.core.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A pager the user can't swipe: its pages change only through setCurrentItem. */
public class SwipeDisabledViewPager extends ViewPager {

    public SwipeDisabledViewPager(Context context) {
        super(context);
    }

    public SwipeDisabledViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false never takes touches from the child pages, so the pages still get their own
     * taps and scrolls.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Returning false ignores touches that reach the pager itself, so no drag can change the page.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
