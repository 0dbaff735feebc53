package com.we.weshare.rental.bottomsheet

import android.Manifest
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import app.core.JourneyFetchingService
import app.core.AccountService2
import app.core.BookingState
import app.core.Journey
import app.core.MutableObservableState
import app.core.PinOnboardingStep
import app.core.Rental
import app.core.RentalRepository
import app.core.StartRentalUseCase
import android.location.Location
import android.location.LocationManager
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.JourneyIdRequest
import com.we.weshare.pin.enter.EnterPinActivity
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import app.core.StateHolder
import com.google.android.gms.maps.model.LatLng
import com.we.weshare.R
import com.we.weshare.co2savings.ui.RentalSummaryActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.pricepackages.selector.ChoosePackageFragment
import com.we.weshare.rental.bottomsheet.action.RentalActionFragment
import com.we.weshare.rental.ui.SwipeButton
import com.we.weshare.rental.bottomsheet.action.endrental.EndRentalDialogFragment
import com.we.weshare.rental.bottomsheet.action.carsleeping.StartRentalVehicleSleepingDialog
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.rental.map.WeShareMapFragment
import com.we.weshare.signInAgainst
import com.we.weshare.storeUser
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The renting actions from the app's signed-in start: the action sheet in the map's renting
 * container shows an approved user the reserve button for the vehicle tapped on the map, and
 * reserving books it on the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RentalActionTest {

    private val backend = LocalBackend(0).start()
    private lateinit var koin: Koin

    @After
    fun tearDown() {
        // What the app's start began stops before Koin does.
        koin.get<JourneyFetchingService>().stop()
        stopKoin()
        backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The signed-in start of an approved user with location granted: splash, welcome, the map. */
    private fun startToMap(): MainActivity {
        backend.account.profile = AccountEndpoints.Profile("u1", "anna@example.com", "+49", emptyMap(), false, mutableListOf())
        backend.account.registrationSteps.replaceAll { _, _ -> "SUCCESS" }
        // The app's start fetches the stored user's journey (ApplicationObserver).
        storeUser()
        koin = signInAgainst(backend)
        // As ApplicationObserver does on the return to the foreground: the account's status.
        koin.get<AccountService2>().refresh()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return com.we.weshare.startToMap()
    }

    /** Taps the vehicle at [position] on the map; returns the action sheet of the renting container. */
    private fun MainActivity.tapVehicle(position: LatLng): RentalActionFragment {
        val mapFragment = supportFragmentManager.findFragmentByTag("WeShareMapFragment") as WeShareMapFragment
        waitFor { mapFragment.googleMap != null }
        mapFragment.moveCamera(14f, LatLng(52.52, 13.40))
        val map = mapFragment.googleMap!!
        waitFor { map.markers.any { it.position == position } }
        map.tapMarker(map.markers.first { it.position == position })
        waitFor { supportFragmentManager.findFragmentById(R.id.bottomSheetContainer) is RentalContainerFragment }
        val container = supportFragmentManager.findFragmentById(R.id.bottomSheetContainer) as RentalContainerFragment
        waitFor { container.childFragmentManager.findFragmentById(R.id.rental_action_fragment) is RentalActionFragment }
        return container.childFragmentManager.findFragmentById(R.id.rental_action_fragment) as RentalActionFragment
    }

    @Test
    fun anApprovedUserReservesTheVehicleTappedOnTheMap() {
        val sheet = startToMap().tapVehicle(LatLng(52.5200, 13.4050))
        val reserve = sheet.requireView().findViewById<Button>(R.id.rental_action_reserve_button)
        waitFor { reserve.visibility == View.VISIBLE }
        assertEquals(sheet.getString(R.string.jorney_reserve), reserve.text.toString())
        // The per-minute price confirmed (the package selector's answer).
        koin.get<StateHolder>().apply(BookingState.Minutes(confirmed = true))

        reserve.performClick()

        waitFor { backend.rental.journey?.status == "on_book_ready" }
        assertEquals("vehicle-1", backend.rental.journey!!.vehicle.id)
        // The booked journey turns the sheet to opening the car.
        val open = sheet.requireView().findViewById<Button>(R.id.rental_action_open_car_button)
        waitFor { open.visibility == View.VISIBLE && reserve.visibility == View.GONE }
    }

    /** With no price confirmed yet, reserve opens the package selector; the package chosen there is booked with the car. */
    @Test
    fun reservingOpensThePackageSelectorWhosePackageIsBookedWithTheCar() {
        val main = startToMap()
        val reserve = main.tapVehicle(LatLng(52.5200, 13.4050)).requireView().findViewById<Button>(R.id.rental_action_reserve_button)
        waitFor { reserve.visibility == View.VISIBLE }

        reserve.performClick()

        waitFor { main.supportFragmentManager.findFragmentByTag("packageSelectorSheet") is ChoosePackageFragment }
        val selector = (main.supportFragmentManager.findFragmentByTag("packageSelectorSheet") as ChoosePackageFragment).getViewModel()
        waitFor { selector.uiState.value.availablePackages.any { it.id == "pkg-3h" } }
        val threeHours = BookingState.Package(selector.uiState.value.availablePackages.first { it.id == "pkg-3h" })
        (selector.uiState as MutableObservableState).let { it.value = it.value.copy(selectedPackage = threeHours) }
        selector.submitSelectedPackage()
        waitFor { backend.rental.journey?.status == "on_book_ready" }
        assertEquals("pkg-3h", backend.rental.journey!!.activePricingPackage?.get("id"))
    }

    /** The sheet of the vehicle booked through it, the device's location known. */
    private fun bookedSheet(): RentalActionFragment {
        val sheet = startToMap().tapVehicle(LatLng(52.5200, 13.4050))
        val reserve = sheet.requireView().findViewById<Button>(R.id.rental_action_reserve_button)
        waitFor { reserve.visibility == View.VISIBLE }
        koin.get<StateHolder>().apply(BookingState.Minutes(confirmed = true))
        reserve.performClick()
        waitFor { sheet.viewModel.rental.value is Rental.Reserved }
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5201; longitude = 13.4051 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps)
        return sheet
    }

    /** In a trip at the minute rate the price row opens the package selector (whose package goes to the running journey). */
    @Test
    fun inATripAtTheMinuteRateThePriceRowOpensThePackageSelector() {
        backend.account.pin = "1234"
        val main = bookedSheet().requireActivity()
        koin.get<StartRentalUseCase>().invoke("1234").subscribe()
        waitFor { backend.rental.journey?.status == "in_trip" }

        waitFor {
            main.findViewById<View>(R.id.rental_detail_pricing_layout).performClick()
            main.supportFragmentManager.findFragmentByTag("packageSelectorSheet") is ChoosePackageFragment
        }
    }

    /** Taps open on the sheet of the car booked (the user's PIN [pin]); returns the screen it starts. */
    private fun openBookedCar(pin: String? = "1234"): Intent {
        backend.account.pin = pin
        bookedSheet().requireView().findViewById<Button>(R.id.rental_action_open_car_button).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun openingTheBookedCarAsksForThePinWhichStartsTheTrip() {
        val pinScreen = openBookedCar()
        assertEquals(EnterPinActivity::class.java.name, pinScreen.component?.className)
        assertEquals(PinOnboardingStep.START_RENTAL, pinScreen.getSerializableExtra("PIN_AUTHENTICATION_REASON"))
        val pin = Robolectric.buildActivity(EnterPinActivity::class.java, pinScreen).setup().get()
        pin.binding.pinInput.setText("1234")
        waitFor { backend.rental.journey?.status == "in_trip" }
        waitFor { pin.isFinishing }
    }

    /** A new account, or one whose PIN a reset link dropped, has none: it creates the PIN it needs. */
    @Test
    fun openingTheBookedCarWithoutAPinOnTheAccountCreatesOne() {
        val pinScreen = openBookedCar(pin = null)
        assertEquals(PinOnboardingStep.CREATE_PIN, pinScreen.getSerializableExtra("PIN_AUTHENTICATION_REASON"))
        Robolectric.buildActivity(EnterPinActivity::class.java, pinScreen).setup().get().binding.pinInput.setText("4711")
        waitFor { backend.account.pin == "4711" }
    }

    @Test
    fun aWrongPinWhenOpeningTheBookedCarIsAskedForAgain() {
        val pin = Robolectric.buildActivity(EnterPinActivity::class.java, openBookedCar()).setup().get()
        pin.binding.pinInput.setText("4321")
        waitFor { pin.binding.message.visibility == View.VISIBLE }
        assertEquals(pin.getString(R.string.pin_error), pin.binding.message.text.toString())
        assertFalse(pin.isFinishing)
        assertEquals("on_book_ready", backend.rental.journey!!.status)
    }

    @Test
    fun continuingTheTripEndsTheStopover() {
        backend.account.pin = "1234"
        val sheet = bookedSheet()
        koin.get<StartRentalUseCase>().invoke("1234").subscribe()
        waitFor { backend.rental.journey?.status == "in_trip" }
        // The stopover started elsewhere; the app learns of it.
        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .startStopOverFunction(FirebaseData(JourneyIdRequest(backend.rental.journey!!.id))).blockingGet()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        val button = sheet.requireView().findViewById<SwipeButton>(R.id.rental_action_end_stopover_button)
        waitFor { button.visibility == View.VISIBLE }

        // The swipe: the handle dragged from the start to the end of the control.
        val handle = button.swipeButtonLayout
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, button.width.toFloat(), 1f, 0))
        assertEquals((button.width - handle.width).toFloat(), handle.x)
        button.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, button.width.toFloat(), 1f, 0))

        waitFor { backend.rental.journey?.status == "in_trip" }
        waitFor { button.visibility == View.GONE }
    }

    @Test
    fun lockingTheCarOfTheStartedTripEndsTheJourneyAndShowsItsSummary() {
        backend.account.pin = "1234"
        val sheet = bookedSheet()
        koin.get<StartRentalUseCase>().invoke("1234").subscribe()
        val lock = sheet.requireView().findViewById<Button>(R.id.rental_action_lock_button)
        waitFor { lock.visibility == View.VISIBLE }

        lock.performClick()

        waitFor { sheet.childFragmentManager.findFragmentByTag("EndRentalDialogFragment") is EndRentalDialogFragment }
        val end = sheet.childFragmentManager.findFragmentByTag("EndRentalDialogFragment") as EndRentalDialogFragment
        // Read before the end, which the service may finish before the click returns.
        val trip = backend.rental.journey!!.id
        val map = sheet.requireActivity()
        end.requireView().findViewById<View>(R.id.endRentalButton).performClick()
        waitFor { backend.rental.journey == null }
        assertEquals(1, backend.tripHistory.trips.size)
        // The end-rental and locking sheets go with the trip: the map shows its next sheet.
        waitFor { !end.isAdded && map.supportFragmentManager.findFragmentByTag("LockingProgressDialog") == null }
        // The ended trip's summary opens over the map.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val summary = shadowOf(app).nextStartedActivity
        assertEquals(RentalSummaryActivity::class.java.name, summary.component?.className)
        assertEquals(trip, summary.getParcelableExtra<Journey>("FINISHED_JOURNEY")!!.id)
    }

    @Test
    fun aBookedCarAsleepShowsTheSleepingDialogInsteadOfThePin() {
        val sheet = bookedSheet()
        // The car falls asleep after the booking; the app learns of it.
        backend.rental.journey!!.vehicle.isConnected = false
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        waitFor { (sheet.viewModel.rental.value as? Rental.Reserved)?.journey?.vehicle?.isConnected == false }

        sheet.requireView().findViewById<Button>(R.id.rental_action_open_car_button).performClick()

        val activity = sheet.requireActivity()
        waitFor { activity.supportFragmentManager.findFragmentByTag("start_rental_vehicle_sleeping_dialog") is StartRentalVehicleSleepingDialog }
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        assertEquals("on_book_ready", backend.rental.journey!!.status)
    }
}
