package com.we.weshare.rental

import android.os.Looper
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.we.weshare.R
import com.we.weshare.rental.outage.IdleOutageDialog
import com.we.weshare.rental.outage.OutageHelpInStopoverActivity
import com.we.weshare.rental.outage.OutageLockCarActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Outage help, opened by its intents (their caller, the map's navigator, is not in the
 * build): the help screens slide in and show their texts; the idle outage dialog
 * stays until the code closes it.
 */
@RunWith(RobolectricTestRunner::class)
class OutageHelpTest {

    /** The app's start (Remote Config, then Koin) runs first, as on a phone. */
    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun stopoverHelpShowsItsMessageWithTappableLinks() {
        val activity = Robolectric.buildActivity(OutageHelpInStopoverActivity::class.java).setup().get()
        val message = activity.findViewById<TextView>(R.id.messageText)

        assertEquals(activity.getString(R.string.outage_help_stopover_message), message.text.toString())
        assertTrue(message.movementMethod is LinkMovementMethod)
    }

    @Test
    fun lockCarHelpSlidesInFromTheRightUnderItsTitle() {
        val activity = Robolectric.buildActivity(OutageLockCarActivity::class.java).setup().get()

        assertEquals(activity.getString(R.string.outage_lock_car_title), activity.supportActionBar?.title)
        assertEquals(R.anim.slide_in_right, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun idleOutageDialogIsNotClosedByBack() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = IdleOutageDialog()
        dialog.show(host.supportFragmentManager, "idle")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.requireDialog().isShowing)
    }
}
