package com.we.weshare.rental.outage

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import com.we.weshare.R
import com.we.weshare.help.main.HelpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Outage help, opened by its intent (its caller, the map's navigator, is not in the build):
 * the status button opens the service status page in the browser, the FAQ button the help screen.
 */
@RunWith(RobolectricTestRunner::class)
class OutageHelpActivityTest {

    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun statusButtonOpensTheStatusPage() {
        val activity = Robolectric.buildActivity(OutageHelpActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.statusPageButton).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://status.rentalapp.example/"), opened.data)
    }

    @Test
    fun faqButtonOpensTheHelpScreen() {
        val activity = Robolectric.buildActivity(OutageHelpActivity::class.java).setup().get()

        activity.findViewById<Button>(R.id.faqButton).performClick()

        assertEquals(HelpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

}
