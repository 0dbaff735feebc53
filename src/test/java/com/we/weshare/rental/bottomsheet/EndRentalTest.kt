/*
 * Tests ending a rental against a local backend. setUp reserves vehicle-1, stores PIN 1234 and
 * starts the journey with it, so the backend holds a running trip. open() puts the fetched journey
 * on the action-state stream before it shows the end-rental sheet. Tapping end brings up a locking
 * dialog, found by its tag on the activity's manager. Results are read from the latest toast and
 * from the backend's journey and trip history. Editing the vehicle's latitude moves the car out of
 * or into the parking zone, and clearing the journey makes the lock fail.
 */
package com.we.weshare.rental.bottomsheet

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.core.ActionStateSource
import app.core.CityService
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.RentalRepository
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.bottomsheet.action.endrental.EndRentalDialogFragment
import core.AfterJourneyService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * The end-rental sheet (opened by its fragment: the map that opens it is not in the build) locks the
 * car through the locking sheet, which ends the trip on the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class EndRentalTest {

    /**
     * Each test instance has its own backend, so the journey and trip history start fresh for
     * every test.
     */
    private val backend = LocalBackend(0).start()
    private lateinit var screen: FragmentActivity

    @Before
    fun setUp() {
        val koin = signInAgainst(backend)
        val api = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
        // The reservation response carries the journey; its id is needed to start it, and the !!
        // fails setUp at once if the response has none.
        val journey = api.reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet().data!!
        // The PIN stored on the backend matches the one sent in the start request on the next
        // line.
        backend.account.pin = "1234"
        // After this call the backend's journey is running, which the outside-zone test checks as
        // "in_trip".
        api.journeyStartFunction(FirebaseData(JourneyIdAndPinRequest(journey.id!!, "1234"))).blockingGet()
        // One host activity serves both open() and locking(), and the toasts are compared against
        // its strings.
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** Puts the running journey (its vehicle where the backend holds it) on the bus and opens the sheet. */
    private fun open(): EndRentalDialogFragment {
        val koin = GlobalContext.get().koin
        // Subscribing before the fetch makes sure the emitted journey is counted; this must happen
        // on each open so the sheet sees the backend's current vehicle position.
        val journeys = koin.get<ActionStateSource>().journeyObservable().test()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        waitFor { journeys.valueCount() > 0 }
        // The sheet is shown only once the journey is on the stream, so it starts with the
        // journey's state.
        return EndRentalDialogFragment().apply {
            show(screen.supportFragmentManager, "end rental")
            shadowOf(Looper.getMainLooper()).idle()
        }
    }


    /**
     * Clicks the end button, then idles so the click's main-thread work, such as showing the
     * locking dialog, runs before the caller goes on.
     */
    private fun EndRentalDialogFragment.tapEnd() {
        requireView().findViewById<View>(R.id.endRentalButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // The renting navigator shows it (showLockingProgress) on the activity's manager.
    private fun locking() = screen.supportFragmentManager.findFragmentByTag("LockingProgressDialog")

    @Test
    fun endingLocksTheCarAndEndsTheTrip() {
        // Selects the first city, waiting at most 10 s for the list; first() throws if the list is
        // empty. The trip summary's city name is then compared against it.
        val cities = GlobalContext.get().koin.get<CityService>()
        cities.setSelectedCity(cities.getCities().timeout(10, TimeUnit.SECONDS).blockingFirst().first())
        // The observer subscribes before the tap, so the TripCompleted action emitted when the
        // trip ends is captured.
        val afterJourney = GlobalContext.get().koin.get<AfterJourneyService>().afterJourneyActionSubject.test()
        open().tapEnd()

        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.locked) }
        // The locking dialog is still added after the lock succeeds.
        assertTrue(locking()!!.isAdded)
        assertNull(backend.rental.journey)
        // Exactly one trip is recorded in the history.
        assertEquals(1, backend.tripHistory.trips.size)
        // The summary that follows names the trip's city.
        assertEquals(cities.getSelectedCity()!!.cityName, (afterJourney.values().single() as AfterJourneyService.AfterJourneyAction.TripCompleted).cityName)
    }

    @Test
    fun endingABookingCancelsIt() {
        // Changing the status to a booking state before open makes the end path cancel the booking
        // rather than end a trip.
        backend.rental.journey!!.status = "on_book_ready"
        val afterJourney = GlobalContext.get().koin.get<AfterJourneyService>().afterJourneyActionSubject.test()
        open().tapEnd()

        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.locked) }
        assertNull(backend.rental.journey)
        assertEquals(0, backend.tripHistory.trips.size)
        // No trip, no summary.
        afterJourney.assertNoValues()
    }

    @Test
    fun outsideTheParkingZoneTheTripDoesNotEnd() {
        // Latitude 52.40 places the car outside the parking zone, as the test name says, so the
        // sheet shows its warning.
        backend.rental.vehicles[0].lat = 52.40
        val sheet = open()
        val warning = sheet.requireView().findViewById<View>(R.id.endRentalOutsideZone)
        waitFor { warning.visibility == View.VISIBLE }

        sheet.tapEnd()
        // The sleep and idle give any lock a chance to start before the test checks that no
        // locking dialog exists and the trip is still running.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(locking())
        assertEquals("in_trip", backend.rental.journey!!.status)
    }

    @Test
    fun aVehicleDrivenIntoTheParkingZoneEndsTheTrip() {
        backend.rental.vehicles[0].lat = 52.40
        val outside = open()
        waitFor { outside.requireView().findViewById<View>(R.id.endRentalOutsideZone).visibility == View.VISIBLE }
        // The first sheet is dismissed so that the next open() shows a new sheet built from a
        // freshly fetched journey.
        outside.dismiss()

        // The car is driven into the zone; the next journey on the bus carries its place.
        backend.rental.vehicles[0].lat = 52.52
        // This open refetches the journey, so the sheet now sees latitude 52.52 and hides the
        // warning.
        val sheet = open()
        waitFor { sheet.requireView().findViewById<View>(R.id.endRentalOutsideZone).visibility == View.GONE }
        sheet.tapEnd()

        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.locked) }
        assertNull(backend.rental.journey)
        assertEquals(1, backend.tripHistory.trips.size)
    }

    @Test
    fun aFailedLockOffersToTryAgain() {
        val sheet = open()
        // The running journey is kept so it can be restored later; nulling it on the backend makes
        // the first lock fail.
        val running = backend.rental.journey
        backend.rental.journey = null

        sheet.tapEnd()

        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.locking_unsuccessful) }
        // The retry button lives in the locking dialog, not in the end-rental sheet.
        val retry = locking()!!.requireView().findViewById<View>(R.id.lockingRetry)
        assertEquals(View.VISIBLE, retry.visibility)

        // With the journey restored, the retry lock succeeds and ends the trip.
        backend.rental.journey = running
        retry.performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.locked) }
        assertNull(backend.rental.journey)
    }
}
