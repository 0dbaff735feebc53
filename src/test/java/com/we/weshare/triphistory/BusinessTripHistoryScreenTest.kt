/*
 * Drives the tabbed trip history against a LocalBackend whose recorded trips the screen loads over
 * HTTP. setUp points the gateway preference at the backend and swaps in SignedInSession as
 * ExternalLinkHandler before draining the looper. Each test records trips, opens
 * ViewPagerActivity, clicks the second tab and polls the looper until the business page shows a
 * row or its empty text. tearDown stops Koin and then the server.
 */
package com.we.weshare.triphistory

import com.we.weshare.atStart
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ExternalLinkHandler
import com.google.android.material.tabs.TabLayout
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.TripHistoryEndpoints
import com.we.weshare.triphistory.ui.business.ViewPagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * The app starts as on a phone with the gateway at the local backend; the tabbed trip history,
 * opened by its intent, shows the personal trips on its first tab and the business ones on the second.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessTripHistoryScreenTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own started backend, which
     * tearDown stops.
     */
    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        // The preference must be written before any activity is built, or the screen's requests
        // would not reach the backend's /gateway path.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", "${backend.baseUrl}/gateway").apply()
        // override = true lets this definition replace an ExternalLinkHandler already loaded,
        // instead of failing on the duplicate.
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } }) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Every trip lasts 20 minutes, from 10:00 to 10:20, which the row shows as "20 min"; a null
     * businessId makes it a personal trip.
     */
    private fun trip(plate: String, street: String, businessId: String? = null) = TripHistoryEndpoints.Trip(
        plate, "ID.3", Instant.parse("2026-03-01T10:00:00Z"), Instant.parse("2026-03-01T10:20:00Z"),
        street, "Alexanderplatz 1", 12.5, 10.5, 1.0, businessId = businessId
    )

    private fun openBusinessTab(): View {
        val activity = Robolectric.buildActivity(
            ViewPagerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity::class.java)
        ).setup().get()
        // Index 1 is the business tab; the !! fails the test if the layout has fewer tabs.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.viewPager)
    }

    /**
     * Polls at most 100 rounds of idle plus a 20 ms sleep, about 2 s, and returns quietly on
     * timeout, leaving the failure to the assertions that follow.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(20)
        }
    }

    /**
     * ViewPager2 keeps its pages in an inner RecyclerView at child 0; page 1 must already be
     * bound, or the !! throws.
     */
    private fun businessList(pager: View) = (pager as androidx.viewpager2.widget.ViewPager2)
        .let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView }

    @Test
    fun businessTabListsTheBusinessTripsWithTheirRow() {
        backend.tripHistory.record(trip("B-WE 1", "Invalidenstr. 1"))
        backend.tripHistory.record(trip("B-WE 3", "Büro 1", businessId = "b1"))

        val pager = openBusinessTab()
        // One child means only the business trip was bound; the personal trip is left out.
        waitFor { businessList(pager).findViewById<RecyclerView>(R.id.tripList).childCount == 1 }

        val row = businessList(pager).findViewById<RecyclerView>(R.id.tripList).getChildAt(0)
        assertEquals("B-WE 3", row.findViewById<TextView>(R.id.vehiclePlateText).text.toString())
        assertEquals("Büro 1", row.findViewById<TextView>(R.id.startAddressText).text.toString())
        assertEquals("20 min", row.findViewById<TextView>(R.id.durationText).text.toString())
    }

    @Test
    fun withOnlyPersonalTripsTheBusinessTabShowsItsEmptyText() {
        backend.tripHistory.record(trip("B-WE 1", "Invalidenstr. 1"))

        val pager = openBusinessTab()
        waitFor { businessList(pager).findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, businessList(pager).findViewById<View>(R.id.emptyState).visibility)
        assertEquals(0, businessList(pager).findViewById<RecyclerView>(R.id.tripList).childCount)
    }
}
