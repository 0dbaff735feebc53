/*
 * Tests the cancel-reservation sheet against a local backend. setUp books vehicle-1 through the
 * journey Retrofit API, waits until the fetched journey has reached the ActionStateSource stream,
 * and points the snackbar host at a bare activity's window. Each test opens the sheet and polls
 * with waitFor, which advances both wall time and the main looper's clock, until the sheet removes
 * itself. The assertions then read either the backend's journey and vehicle state or the texts
 * visible on the screen.
 */
package com.we.weshare.rental.bottomsheet

import com.we.weshare.signInAgainst
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.ActionStateSource
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.RentalRepository
import app.core.SnackBarHost
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.bottomsheet.cancelation.CancelReservationDialogFragment
import org.junit.After
import org.junit.Assert.assertFalse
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
import retrofit2.Retrofit

/**
 * The cancel-reservation sheet (opened by its fragment: the map that opens it is not in the build)
 * cancels the booked journey on the local backend and closes after its result timer.
 */
@RunWith(RobolectricTestRunner::class)
class CancelReservationTest {

    /**
     * JUnit makes a new test-class instance for each test method, so each test gets its own
     * backend, which tearDown stops.
     */
    private val backend = LocalBackend(0).start()
    private lateinit var screen: FragmentActivity

    @Before
    fun setUp() {
        // signInAgainst returns the Koin that setUp needs for the Retrofit, repository and
        // snackbar bindings used below.
        val koin = signInAgainst(backend)
        // The reservation is made directly through the API and blocked on, so
        // backend.rental.journey exists before the sheet ever opens.
        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet()
        // The test observer subscribes before the fetch starts, so a journey emitted during the
        // fetch is still recorded.
        val journeys = koin.get<ActionStateSource>().journeyObservable().test()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        // The sheet reads the journey from this stream, so setUp waits until at least one value
        // has arrived.
        waitFor { journeys.valueCount() > 0 }
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Error snackbars need a window and a content view; the failing-cancel test finds its
        // error text through this activity's decor view.
        koin.get<SnackBarHost>().setContext(SnackBarHost.SnackBarContext(screen.window, screen.findViewById(android.R.id.content), screen.resources, false))
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Runs up to 100 rounds of a 50 ms sleep plus 50 ms of looper clock, giving about 5 s of each;
     * the final assertion fails the test if the condition is still false.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            Thread.sleep(50)
            // The sheet's result timer runs on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
        assertTrue(condition())
    }

    /**
     * Shows the sheet with the "tag vehicle unresponsive" flag set; idling runs the pending show
     * transaction, so the returned sheet is already added.
     */
    private fun open(): CancelReservationDialogFragment = CancelReservationDialogFragment().apply {
        arguments = Bundle().apply { putBoolean("tag vehicle unresponsive", true) }
        show(screen.supportFragmentManager, "cancel")
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search from the decor view for a TextView with exactly this text; isShown also
     * requires every ancestor to be visible.
     */
    private fun shows(text: String): Boolean {
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text && view.isShown) ||
            (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(screen.window.decorView)
    }

    @Test
    fun theSheetCancelsTheReservationAndCloses() {
        val sheet = open()
        assertTrue(sheet.isAdded)

        // The sheet removes itself only when its result timer fires, and the looper advance inside
        // waitFor is what lets that happen.
        waitFor { !sheet.isAdded }

        // A null journey means the cancel reached the backend, and the vehicle is disconnected
        // along with it.
        assertNull(backend.rental.journey)
        assertFalse(backend.rental.vehicles[0].isConnected)
    }

    @Test
    fun aFailedCancelShowsTheErrorAndTheSheetStillCloses() {
        // With no journey left on the backend, the cancel request fails and the sheet takes its
        // error path.
        backend.rental.journey = null
        val sheet = open()

        waitFor { !sheet.isAdded }

        assertTrue(shows(screen.getString(R.string.error_message)))
    }
}
