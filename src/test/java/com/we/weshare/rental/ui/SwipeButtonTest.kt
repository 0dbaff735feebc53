package com.we.weshare.rental.ui

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The swipe control reports a swipe only when the handle reaches the end; a shorter one puts it back. */
@RunWith(RobolectricTestRunner::class)
class SwipeButtonTest {

    /** The app's start brings up Koin; the next test starts its own. */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSwipeShortOfTheEndPutsTheHandleBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = SwipeButton(activity)
        activity.setContentView(button)
        button.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY))
        button.layout(0, 0, 300, 60)
        var swiped = false
        button.setSwipedListener(object : SwipeButton.OnSwipeListener {
            override fun onSwiped() { swiped = true }
        })

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200f, 1f, 0))
        assertEquals(190f, button.swipeButtonLayout.x)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 200f, 1f, 0))

        assertFalse(swiped)
        assertEquals(0f, button.swipeButtonLayout.x)
    }
}
