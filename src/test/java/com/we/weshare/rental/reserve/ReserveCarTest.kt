/*
 * Runs the reserve flow against a local backend, from the signed-in map down to the booking.
 * reserveScreen prepares the account, loads the vehicles, selects vehicle-1, sets minute pricing
 * and waits until the account and the idle journey are known. It then returns the Koin view model,
 * whose events land in the shared events list. Each test taps reserve, waits for a given event in
 * that list, and then checks the backend's journey, the rental state store or the map's selection.
 * reserveScreen must run before koin or vehicles are read, because both are lateinit and only it
 * assigns them.
 */
package com.we.weshare.rental.reserve

import android.Manifest
import app.core.AccountService2
import app.core.ActionStateSource
import app.core.BookingState
import app.core.JourneyFetchingService
import app.core.MapStateHolder
import app.core.RentalRepository
import app.core.RentalStateStore
import app.core.ReserveCarViewModel
import app.core.ReserveCarViewModel.ReserveEvent
import app.core.ReserveCarViewModel.ReserveUiState
import com.we.weshare.R
import app.core.StateHolder
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.RentalEndpoints
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Reserving: the reserve button's view model books the vehicle selected on the map. */
@RunWith(RobolectricTestRunner::class)
class ReserveCarTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own started
     * backend, and tearDown stops it.
     */
    private val backend = LocalBackend(0).start()
    /**
     * Filled by the observer that reserveScreen attaches. Tests wait on membership, so earlier
     * events do not stop a later one from matching.
     */
    private val events = mutableListOf<ReserveEvent>()
    /**
     * Assigned only in reserveScreen. Reading either field before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var koin: Koin
    private lateinit var vehicles: MapStateHolder

    @After
    fun tearDown() {
        // Koin is stopped so that the next test's signInAgainst can start a fresh context.
        stopKoin()
        backend.stop()
    }

    /** The signed-in app of an approved user with location granted and vehicle-1 selected on the map at its per-minute price; the view model from Koin. */
    private fun reserveScreen(licenceRevalidation: String? = null): ReserveCarViewModel {
        // revalidationState comes straight from the argument. The default null means no licence
        // check is pending, and "OVERDUE" drives the last test.
        backend.account.profile = AccountEndpoints.Profile("u1", "anna@example.com", "+49", emptyMap(), false, mutableListOf(),
            revalidationState = licenceRevalidation)
        // Every registration step is marked SUCCESS, which makes this the approved user the doc
        // comment describes.
        backend.account.registrationSteps.replaceAll { _, _ -> "SUCCESS" }
        koin = signInAgainst(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        vehicles = koin.get()
        // The observer subscribes before refresh, so the loaded list cannot be emitted unseen.
        val loaded = vehicles.observeVehicles().test()
        vehicles.refresh()
        waitFor { loaded.valueCount() > 0 }
        // The latest emitted list is used in case several were emitted. first throws
        // NoSuchElementException if vehicle-1 is missing.
        vehicles.selectVehicle(loaded.values().last().first { it.id == "vehicle-1" })
        // The per-minute price confirmed (the package selector's answer).
        koin.get<StateHolder>().apply(BookingState.Minutes(confirmed = true))
        // The app knows the user's account and journey (idle) before the tap.
        val account = koin.get<AccountService2>().apply { refresh() }
        // The journey observable is subscribed before the fetch is triggered, so the idle journey
        // it yields is caught.
        val journeys = koin.get<ActionStateSource>().journeyObservable().test()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        // Both conditions must hold before the view model is created, so it starts from a known
        // account and journey.
        waitFor { journeys.valueCount() > 0 && account.getUserDetails().hasValue() }
        return koin.get<ReserveCarViewModel>().also { it.events.observeForever { event -> events += event } }
    }

    @Test
    fun reservingTheSelectedVehicleBooksItOnTheBackend() {
        val viewModel = reserveScreen()

        viewModel.onReserveClicked()

        // NoParkingFee is the event these tests treat as the end of a successful booking.
        waitFor { ReserveEvent.NoParkingFee in events }
        // The !! fails the test with a NullPointerException if the backend recorded no booking.
        val booked = backend.rental.journey!!
        assertEquals("vehicle-1", booked.vehicle.id)
        assertEquals("on_book_ready", booked.status)
        // The app's own journey state has to hold the backend's booking id, not just the backend.
        assertEquals(booked.id, koin.get<ActionStateSource>().journeyObservable().blockingFirst().id)
    }

    /** The booked vehicle's plug reward is kept for the charging onboarding at the trip start. */
    @Test
    fun reservingAVehicleWithAPlugRewardKeepsItForTheChargingOnboarding() {
        // Slot 0 is replaced before reserveScreen runs, so the map's refresh already loads the
        // vehicle with a PLUG reward of 5.0.
        backend.rental.vehicles[0] = RentalEndpoints.Vehicle("vehicle-1", "B-WS 101", "berlin", 52.5200, 13.4050, tripReward = "PLUG" to 5.0)
        val viewModel = reserveScreen()

        viewModel.onReserveClicked()

        waitFor { ReserveEvent.NoParkingFee in events }
        val store = koin.get<RentalStateStore>()
        assertTrue(store.hasEntry("vehicle-1"))
        // The reward of 5.0 is expected back as the token "€5".
        assertEquals("€5", store.getToken())
    }

    @Test
    fun reservingAVehicleAlreadyBookedTellsItIsTaken() {
        val viewModel = reserveScreen()
        // Booked elsewhere (the app's scheduler stopped, so the map still offers it).
        koin.get<JourneyFetchingService>().stop()
        // The booking goes straight through the "/journey/" Retrofit client, not the view model.
        // The backend therefore already holds a journey for vehicle-1 when the tap comes.
        val booked = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet().data.id

        viewModel.onReserveClicked()

        waitFor { ReserveEvent.VehicleTaken in events }
        // The backend's journey is still the one booked directly, so the tap created no second
        // booking.
        assertEquals(booked, backend.rental.journey!!.id)
        // Besides the VehicleTaken event, the taken vehicle is cleared from the map's selection.
        assertNull(vehicles.selectedVehicle.blockingFirst().vehicle)
    }

    @Test
    fun anOverdueLicenceCheckTurnsTheButtonIntoTheCheck() {
        val viewModel = reserveScreen(licenceRevalidation = "OVERDUE")
        val states = mutableListOf<ReserveUiState>()
        // The observer is attached after reserveScreen has finished. LiveData may hand it the
        // current value at once, and waitFor covers a value that arrives later.
        viewModel.uiState.observeForever { states += it }

        waitFor { states.isNotEmpty() }
        val state = states.last()
        // The is-check smart-casts state, so titleRes and action can be read without a cast.
        assertTrue(state is ReserveUiState.DlRevalidationOverdue)
        assertEquals(R.string.driver_license_revalidation_overdue_cta, state.titleRes)
        // The state's action is run directly, in place of a button click, and must emit the
        // overdue event.
        state.action()
        assertEquals(ReserveEvent.DlRevalidationOverdueEvent, events.last())
    }
}
