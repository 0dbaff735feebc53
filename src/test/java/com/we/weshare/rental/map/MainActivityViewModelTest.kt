/*
 * Tests MainActivityViewModel against a LocalBackend and the Koin graph set up by signInAgainst.
 * The tests feed it a journey in three ways: a reservation on the backend followed by a fetch, a
 * direct CallbackDispatcher2 call, and journeyBus.setState. Results are read from the view model's
 * LiveData, or from the StateHolder's BookingState updates that the view model writes to.
 * Lifecycle order counts: one test calls onStop directly, another attaches the view model to a
 * host activity and moves it through pause, stop and restart.
 */
package com.we.weshare.rental.map

import androidx.fragment.app.FragmentActivity
import app.core.BookingState
import app.core.CallbackDispatcher2
import app.core.Journey
import app.core.JourneyUiAction
import app.core.JourneyUiState
import app.core.Mileage
import app.core.PreferenceStore3
import app.core.PricePackageItem
import app.core.RentalRepository
import app.core.StateHolder
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * MainActivity's view model, observing the activity's lifecycle: the journey on the bus (a vehicle
 * booked on the local backend) turns into the journey's bottom sheet.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityViewModelTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun bookedJourneyShowsItsBottomSheetAndItsPackage() {
        val koin = signInAgainst(backend)
        val viewModel = koin.get<MainActivityViewModel>()
        // A bare FragmentActivity is enough as lifecycle owner; the view model reacts to it as an
        // observer.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().lifecycle.addObserver(viewModel)
        val packages = koin.get<StateHolder>()
        // Confirmed minute pricing is set first, so that the booked package can be seen replacing
        // it.
        packages.apply(BookingState.Minutes(confirmed = true))

        // The reservation goes through the app's Retrofit client for "/journey/", and blockingGet
        // waits for the backend's answer; "pkg-3h" is the package awaited at the end.
        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", "pkg-3h")))
            .blockingGet()
        // The fetch brings the new journey into the app; the view model turns it into state, so
        // this subscription ignores the result.
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()

        waitFor { viewModel.journeyStateEvents.value is JourneyUiState.Detail }
        assertEquals("vehicle-1", (viewModel.journeyStateEvents.value as JourneyUiState.Detail).detail.vehicle?.id)
        // With the journey's detail shown, the vehicle list is hidden.
        assertEquals(false, viewModel.isListVisible.value)
        // The package booked with the journey replaces the confirmed minute pricing.
        waitFor { (packages.getUpdates().blockingFirst() as? BookingState.Package)?.pricePackageItem?.id == "pkg-3h" }
    }

    /** The journey bus's package (CallbackDispatcher2 case 17) replaces only a shorter selected package. */
    @Test
    fun journeyPackageReplacesOnlyAShorterSelectedPackage() {
        val koin = signInAgainst(backend)
        val viewModel = koin.get<MainActivityViewModel>()
        val packages = koin.get<StateHolder>()
        // Only id and minutes vary between the items; price, currency and mileage are fixed.
        fun item(id: String, minutes: Int) = PricePackageItem(id, 9.0, "EUR", minutes, "", null, null, Mileage(100, 0.3))
        // blockingFirst reads the current state; the cast fails at once if that state is not a
        // Package.
        fun selected() = (packages.getUpdates().blockingFirst() as BookingState.Package).pricePackageItem.id
        // A day (1440 minutes) is selected before the journey packages arrive.
        packages.apply(BookingState.Package(item("day", 1440)))

        // An hour (60) is shorter than the day (1440), yet the day stays selected.
        CallbackDispatcher2(viewModel, 17).accept(Journey(activePricingPackage = item("hour", 60)))
        assertEquals("day", selected())
        // A week (10080) is longer than the day (1440), so it takes the day's place.
        CallbackDispatcher2(viewModel, 17).accept(Journey(activePricingPackage = item("week", 10080)))
        assertEquals("week", selected())
    }

    /** The journey bus's package still reaches the packages service after the map has stopped once. */
    @Test
    fun journeyPackageReachesThePackagesAfterTheMapStops() {
        val koin = signInAgainst(backend)
        val viewModel = koin.get<MainActivityViewModel>()
        val packages = koin.get<StateHolder>()
        packages.apply(BookingState.Minutes(confirmed = true))
        // onStop is called directly here, without the view model observing the activity's
        // lifecycle.
        viewModel.onStop(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())

        val hour = PricePackageItem("hour", 9.0, "EUR", 60, "", null, null, Mileage(100, 0.3))
        // An in-trip journey with an hour package arrives after the stop; the package must still
        // reach StateHolder.
        viewModel.journeyBus.setState(Journey(status = Journey.JourneyStatus.IN_TRIP, activePricingPackage = hour))
        assertEquals(BookingState.Package(hour), packages.getUpdates().blockingFirst())
    }

    /** A journey that comes while the map is stopped waits for its next start: no tutorial behind it. */
    @Test
    fun journeyWhileTheMapIsStoppedShowsNoTutorial() {
        val koin = signInAgainst(backend)
        val viewModel = koin.get<MainActivityViewModel>()
        // The tutorial preference is set to true, so only the stopped map can explain why no
        // tutorial appears.
        koin.get<PreferenceStore3>().putBoolean("subscription_price_tutorial_show_up", true, "subscription_preferences")
        val map = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        map.get().lifecycle.addObserver(viewModel)
        // Pause comes before stop, the order Android itself follows.
        map.pause().stop()

        viewModel.journeyBus.setState(Journey())
        // Nothing is emitted while the map is stopped.
        assertNull(viewModel.journeyEvents.value)
        map.restart()
        // Only on restart is the held journey handled, and the action it yields is Paused.
        assertEquals(JourneyUiAction.Paused, viewModel.journeyEvents.value)
    }
}
