/*
 * Checks the personal trip history screen, ContainerActivity, against a LocalBackend holding ended
 * trips. setUp aims the gateway preference at the backend and loads SignedInSession as
 * ExternalLinkHandler; each test records trips, builds the activity and polls the main looper
 * until the list or the empty text settles, then reads the rows. tearDown stops Koin before the
 * server.
 */
package com.we.weshare.triphistory

import com.we.weshare.atStart
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ExternalLinkHandler
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.TripHistoryEndpoints
import com.we.weshare.triphistory.ui.personal.ContainerActivity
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
 * The app starts as on a phone; the gateway points at the local backend, which holds the user's
 * ended trips, and the personal trip history lists them.
 */
@RunWith(RobolectricTestRunner::class)
class TripHistoryScreenTest {

    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    @Before
    fun setUp() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", "${backend.baseUrl}/gateway").apply()
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } }) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * The end time is the start plus minutes times 60 seconds: 95 minutes from 09:00 ends at
     * 10:35.
     */
    private fun trip(plate: String, street: String, startsAt: String, minutes: Long, businessId: String? = null) =
        TripHistoryEndpoints.Trip(
            plate, "ID.3", Instant.parse(startsAt), Instant.parse(startsAt).plusSeconds(minutes * 60),
            street, "Alexanderplatz 1", 12.5, 10.5, 1.0, businessId = businessId
        )

    /**
     * Reads one TextView from each bound row in child order, so the lists compared below follow
     * display order.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** The business trip comes from the backend too (the app asks for it) and is left out. */
    @Test
    fun personalHistoryListsThePersonalTripsTheBackendHoldsNewestFirst() {
        backend.tripHistory.record(trip("B-WE 1", "Invalidenstr. 1", "2026-03-01T10:00:00Z", 35))
        backend.tripHistory.record(trip("B-WE 2", "Torstr. 5", "2026-03-02T09:00:00Z", 95))
        backend.tripHistory.record(trip("B-WE 3", "Büro 1", "2026-03-03T09:00:00Z", 20, businessId = "b1"))

        val activity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.tripList)
        // Waits at most 100 rounds of about 20 ms for two rows and goes on even on timeout, so the
        // assertions report what was shown.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount == 2) break
            Thread.sleep(20)
        }
        // One more idle runs work posted in the round that reached two rows.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("B-WE 2", "B-WE 1"), texts(list, R.id.vehiclePlateText))
        assertEquals(listOf("Torstr. 5", "Invalidenstr. 1"), texts(list, R.id.startAddressText))
        // A 95-minute trip renders as "1 h 35 min", while 35 minutes stays "35 min".
        assertEquals(listOf("1 h 35 min", "35 min"), texts(list, R.id.durationText))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyState).visibility)
    }

    @Test
    fun withOnlyBusinessTripsTheEmptyTextShowsOnceLoaded() {
        backend.tripHistory.record(trip("B-WE 3", "Büro 1", "2026-03-03T09:00:00Z", 20, businessId = "b1"))

        val activity = Robolectric.buildActivity(ContainerActivity::class.java).setup().get()
        val empty = activity.findViewById<View>(R.id.emptyState)
        // The empty text is only expected after the reply arrives, so the poll waits for it rather
        // than checking at once.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (empty.visibility == View.VISIBLE) break
            Thread.sleep(20)
        }

        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.tripList).childCount)
    }
}
