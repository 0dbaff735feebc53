package com.we.weshare.onboarding

import android.app.Activity
import app.core.CarModel
import app.core.GetOnboardingStatus
import app.core.OnboardingVehicle
import app.core.PinOnboardingStep
import app.core.RentalRepository
import app.core.RentalStateStore
import com.we.weshare.onboarding.charging.ChargingOnboardingActivity
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.pin.enter.EnterPinActivity
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.joda.time.DateTime
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The onboarding after a trip start: the start-rental PIN step (as the action sheet opens it)
 * starts the trip on the backend stand-in, then opens the vehicle onboarding of the car's model
 * while it is due.
 */
@RunWith(RobolectricTestRunner::class)
class TripStartOnboardingTest {

    private val backend = LocalBackend(0).start()
    private lateinit var koin: Koin
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** Books vehicle-1 (an ID.3) through the app and types the PIN into the start-rental step. */
    private fun startTripWithPin(): EnterPinActivity {
        val rentals = koin.get<RentalRepository>()
        var published = false
        rentals.reserveVehicle(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null))
            .subscribe { booked -> rentals.publish(rentals.toJourney(booked)); published = true }
        // The PIN step starts the journey the app's journey bus holds: the booked one, once published.
        waitFor { published && backend.rental.journey?.status == "on_book_ready" }
        val intent = EnterPinActivity.createIntent(app, PinOnboardingStep.START_RENTAL, true)
        val pin = Robolectric.buildActivity(EnterPinActivity::class.java, intent).setup().get()
        pin.binding.pinInput.setText("1234")
        waitFor { backend.rental.journey?.status == "in_trip" }
        waitFor { pin.isFinishing }
        return pin
    }

    @Test
    fun theFirstTripInAnId3OpensItsOnboardingTheNextStartDoesNot() {
        backend.account.pin = "1234"
        koin = signInAgainst(backend)

        startTripWithPin()
        val onboarding = shadowOf(app).nextStartedActivity
        assertEquals(OnboardingActivityId3::class.java.name, onboarding.component?.className)
        Robolectric.buildActivity(OnboardingActivityId3::class.java, onboarding).setup()

        // The trip ends; the same user starts the next one in an ID.3.
        var ended = false
        koin.get<RentalRepository>().endJourney(backend.rental.journey!!.id).subscribe { ended = true }
        waitFor { ended && backend.rental.journey == null }
        val pin = startTripWithPin()

        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPlugRewardOfTheStartedVehicleOpensTheChargingOnboardingOnceItsVehicleOnboardingWasSeen() {
        backend.account.pin = "1234"
        koin = signInAgainst(backend)
        val store = koin.get<RentalStateStore>()
        // An ID.3 trip a moment ago; the reward belongs to vehicle-1.
        store.markUsed(CarModel.ID_3)
        store.setTimestamp(CarModel.ID_3, DateTime.now())
        store.putValue("vehicle-1", "5 €")

        startTripWithPin()

        assertEquals(ChargingOnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theVehicleOnboardingReturnsAWeekAfterTheLastTripOfTheModelUntilTheThirdTrip() {
        koin = signInAgainst(backend)
        val status = koin.get<GetOnboardingStatus>()
        val store = koin.get<RentalStateStore>()
        fun due() = status(OnboardingVehicle(CarModel.E_GOLF, "")).blockingGet().shouldShowOnboarding
        fun lastTripEightDaysAgo() = store.setTimestamp(CarModel.E_GOLF, DateTime.now().minusDays(8))

        assertTrue(due())
        assertFalse(due())
        lastTripEightDaysAgo()
        assertTrue(due())
        lastTripEightDaysAgo()
        assertFalse(due())
    }
}
