/*
 * Tests the dialogs that wait for a booked car to wake up. setUp sets a refresh timer through
 * atStart, signs in, reserves vehicle-1 and then marks it disconnected, so every dialog starts
 * with a sleeping car. The tests either reconnect the car on the backend or let the wake-up wait
 * run out, then poll until the dialog removes itself. The last test instead checks which dialogs
 * the rental info sheet stacks up.
 */
package com.we.weshare.rental.bottomsheet

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.core.CarModel
import app.core.FeatureConfigService
import app.core.OnboardingVehicle
import app.core.RemoteConfigKey
import app.core.RentalRepository
import app.core.VehicleAwakeViewModel
import com.we.weshare.atStart
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.bottomsheet.action.carsleeping.StartRentalVehicleSleepingDialog
import com.we.weshare.rental.bottomsheet.action.carsleeping.VehicleConnectingDialog
import com.we.weshare.rental.bottomsheet.cancelation.CancelReservationDialogFragment
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The car-sleeping dialogs (opened by their fragments: the rental action sheet that shows them is
 * not in the build) wait on the local backend's journey until the booked car wakes up.
 */
@RunWith(RobolectricTestRunner::class)
class CarSleepingDialogsTest {

    private val backend = LocalBackend(0).start()
    private lateinit var config: FeatureConfigService

    @Before
    fun setUp() {
        // The value is set inside atStart, ahead of signInAgainst, rather than after sign-in like
        // the wake-up limit below.
        atStart { it.get<FeatureConfigService>().setValue(RemoteConfigKey.VEHICLE_REFRESH_TIMER.key, "1") }
        val koin = signInAgainst(backend)
        // Kept so a test can change remote config values after setup.
        config = koin.get()
        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet()
        // The car is disconnected only after the reservation, so the reservation succeeds while
        // every dialog still starts against a sleeping car.
        backend.rental.vehicles[0].isConnected = false
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Each dialog gets its own fresh host activity and an ID_3 onboarding vehicle whose icon
     * points to loopback; idling commits the show.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        dialog.arguments = Bundle().apply { putParcelable("ONBOARDING_VEHICLE_KEY", OnboardingVehicle(CarModel.ID_3, "http://127.0.0.1/icons/ID.3")) }
        dialog.show(host.supportFragmentManager, "sleeping")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Polls for up to 100 rounds of 100 ms, about 10 s, and returns silently, so callers must
     * assert isAdded themselves.
     */
    private fun waitUntilClosed(dialog: DialogFragment) {
        repeat(100) {
            if (!dialog.isAdded) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun connectingDialogClosesOnceTheCarWakesUp() {
        val dialog = show(VehicleConnectingDialog())
        // This gives the dialog time to see the car still asleep, so the next assertion checks
        // that it stays open rather than closing at once.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.requireDialog().isShowing)

        // Waking the car on the backend is the only change, so the dialog closing afterwards can
        // only come from that.
        backend.rental.vehicles[0].isConnected = true
        waitUntilClosed(dialog)

        assertFalse(dialog.isAdded)
    }

    @Test
    fun aCarThatStaysAsleepLeadsToTheErrorPageThatOffersToTagIt() {
        // A one-second wake-up limit makes the timeout path fire well inside waitUntilClosed's 10
        // s.
        config.setValue(RemoteConfigKey.MAX_WAKEUP_WAITING_TIME_IN_SECONDS.key, "1")
        val dialog = show(StartRentalVehicleSleepingDialog())
        // The view model is taken with the dialog as owner while the dialog is still added, so it
        // is the instance the dialog posts to, and its last event can still be read after the
        // dialog closes.
        val viewModel = ViewModelProvider(dialog).get(VehicleAwakeViewModel::class.java)

        waitUntilClosed(dialog)

        assertFalse(dialog.isAdded)
        // The true flag matches the error page that offers tagging, as the test name says.
        assertEquals(VehicleAwakeViewModel.Navigation.GoToErrorPage(true), viewModel.navigationEvents.value)
    }

    /** The rental info sheet of a booking whose car sleeps asks the renting navigator for the sleeping dialog over the cancel sheet. */
    @Test
    fun theInfoSheetOfABookedCarAsleepShowsTheSleepingDialog() {
        // The repository must hold the booked journey before the info sheet is created; waitFor
        // returns once the fetch completes or fails.
        val fetched = GlobalContext.get().koin.get<RentalRepository>().fetchCurrentJourney().test()
        waitFor { fetched.isTerminated }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the sheet synchronously, so its startup work runs before the looper is
        // idled.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, RentalInfoFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        waitFor { host.supportFragmentManager.findFragmentByTag("InReservationSleepingDialog") != null }
        // Both dialogs stay on the activity's manager, so the sleeping dialog opens over the
        // cancel sheet rather than replacing it.
        assertTrue(host.supportFragmentManager.findFragmentByTag("CancelReservationDialogFragment") is CancelReservationDialogFragment)
    }
}
