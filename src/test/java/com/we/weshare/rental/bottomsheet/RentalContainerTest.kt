/*
 * Drives the renting sheet container against a LocalBackend, one per test instance. Each test
 * signs in with signInAgainst, then prepares state before calling open(): it selects a vehicle
 * through MapStateHolder, books vehicle-1 through RentalApi, or sets a BookingState in
 * StateHolder. open() hosts a RentalContainerFragment in a bare FragmentActivity. The test then
 * taps the container's buttons and polls with waitFor until the backend or the views change.
 * container and screen are lateinit, so open() must run before either is read.
 */
package com.we.weshare.rental.bottomsheet

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.AccountService
import app.core.BookingState
import app.core.MapStateHolder
import app.core.Mileage
import app.core.PricePackageItem
import app.core.StateHolder
import app.core.RentalSheetCallback
import app.core.RentalActionViewModel
import app.core.RentalRepository
import app.core.StartRentalUseCase
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.we.weshare.R
import com.we.weshare.help.main.HelpActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.pricepackages.selector.ChoosePackageFragment
import com.we.weshare.rental.bottomsheet.info.pricing.PricingDetailsFragment
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The renting sheet container (opened as RentalNavigator.showRentalContainer opens it) hosts the
 * rental info sheet of the vehicle selected on the map and follows the selection; its buttons flash
 * the booked car's lights and cancel the booking.
 */
@RunWith(RobolectricTestRunner::class)
class RentalContainerTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own backend, and
     * tearDown stops it.
     */
    private val backend = LocalBackend(0).start()
    private lateinit var container: RentalContainerFragment
    private lateinit var screen: FragmentActivity

    @After
    fun tearDown() {
        // Stops the global Koin context first, so the next test's sign-in can start a fresh one.
        stopKoin()
        backend.stop()
    }

    /**
     * Subscribes a test observer before refresh() so the refreshed vehicle list is recorded, then
     * selects the vehicle with the given id from the newest list. first throws if no vehicle has
     * that id. Returns the holder so a test can read the selection back.
     */
    private fun selectVehicle(koin: Koin, id: String): MapStateHolder {
        val vehicles = koin.get<MapStateHolder>()
        val loaded = vehicles.observeVehicles().test()
        vehicles.refresh()
        waitFor { loaded.valueCount() > 0 }
        vehicles.selectVehicle(loaded.values().last().first { it.id == id })
        return vehicles
    }

    private fun open() {
        // setup() takes the host activity through create, start and resume before the fragment is
        // added.
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The map's package_selector container (activity_map) in the test's host.
        screen.addContentView(FrameLayout(screen).apply { id = R.id.package_selector }, ViewGroup.LayoutParams(-1, -2))
        // The container's arguments carry navigation_bar_padding as 0, in a Bundle sized for that
        // one entry.
        container = RentalContainerFragment().apply { arguments = Bundle(1).apply { putInt("navigation_bar_padding", 0) } }
        // commitNow adds the fragment synchronously, and idling the main looper runs its posted
        // work so the child sheets exist when the test looks them up.
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theContainerHostsTheRentalSheetOfTheSelectedVehicle() {
        selectVehicle(signInAgainst(backend), "vehicle-1")
        open()

        val sheet = container.childFragmentManager.findFragmentById(R.id.rental_detail_fragment) as RentalInfoFragment
        assertEquals("B-WS 101", sheet.requireView().findViewById<TextView>(R.id.rental_detail_car_plate_text_view).text.toString())
        // The sheet reaches the expanded state asynchronously, so the test polls instead of
        // asserting once.
        waitFor { container.bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED }
        val range = container.requireView().findViewById<TextView>(R.id.bottom_sheet_battery_level_text_view)
        assertEquals(View.VISIBLE, range.visibility)
        // The expected text is the autonomy-range string formatted with 320, the range the backend
        // gives vehicle-1.
        assertEquals(container.getString(R.string.vehicle_details_autonomy_range, 320), range.text.toString())
    }

    @Test
    fun collapsingTheSheetOfASelectedVehicleDeselectsIt() {
        val vehicles = selectVehicle(signInAgainst(backend), "vehicle-1")
        open()

        // Calls the sheet callback with STATE_COLLAPSED directly, as the behaviour would on a
        // drag, instead of simulating the gesture.
        RentalSheetCallback(container).onStateChanged(container.binding.bottomSheetConstraintLayout, BottomSheetBehavior.STATE_COLLAPSED)
        shadowOf(Looper.getMainLooper()).idle()

        // blockingFirst returns the current selection, and a null vehicle means the collapse
        // cleared it.
        assertNull(vehicles.selectedVehicle.blockingFirst().vehicle)
        waitFor { container.bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertTrue(container.isBottomSheetReady)
    }

    /** Books vehicle-1 on the backend, as another phone of the user would; the app learns of it. */
    private fun book(koin: Koin) {
        // The booking goes straight to the "/journey/" Retrofit API, with no UI involved.
        // blockingGet waits for the reply. fetchCurrentJourney then makes the repository load the
        // new journey, as it would when another phone books.
        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
    }

    @Test
    fun theFlashlightButtonFlashesTheLightsOfTheBookedCar() {
        book(signInAgainst(backend))
        open()

        // deleteButton is the flashlight ("Flash lights" in the test below). The test waits until
        // it is enabled before clicking.
        waitFor { container.binding.deleteButton.isEnabled }
        container.binding.deleteButton.performClick()

        // The backend counts flash requests, so exactly 1 shows that one click sent one request.
        waitFor { backend.rental.flashes == 1 }
    }

    @Test
    fun theCancelButtonCancelsTheBooking() {
        book(signInAgainst(backend))
        open()
        // editButton is the cancel button. The test waits for the Selected sheet state, which the
        // booked journey brings, before clicking it.
        waitFor { container.containerViewModel.stateStore.value == RentalActionViewModel.BottomSheetState.Selected }

        container.binding.editButton.performClick()

        // The backend drops the journey once the booking is cancelled.
        waitFor { backend.rental.journey == null }
    }

    /** The cancel button shows with the booked car; the trip started, the sheet offers no cancel. */
    @Test
    fun theSheetOffersNoCancelInATrip() {
        // The backend's PIN must match the one given to StartRentalUseCase, or the trip doesn't
        // start.
        backend.account.pin = "1234"
        val koin = signInAgainst(backend)
        book(koin)
        open()
        waitFor { container.binding.editButton.visibility == View.VISIBLE }

        // subscribe() only fires the start request, and the waits below poll for its effect.
        koin.get<StartRentalUseCase>().invoke("1234").subscribe()

        waitFor { container.containerViewModel.stateStore.value == RentalActionViewModel.BottomSheetState.Expanded }
        // In a trip the cancel button turns INVISIBLE, not GONE.
        waitFor { container.binding.editButton.visibility == View.INVISIBLE }
    }

    /** The booked sheet's help, flashlight and cancel buttons are told apart: each is named and shows its own image. */
    @Test
    fun theBookedSheetsButtonsAreToldApart() {
        book(signInAgainst(backend))
        open()
        waitFor { container.binding.editButton.visibility == View.VISIBLE }

        val buttons = with(container.binding) { listOf(addButton, deleteButton, editButton) }
        assertEquals(listOf("Help", "Flash lights", "Cancel booking"), buttons.map { it.contentDescription?.toString() })
        // Three distinct constant states means three different images. mapNotNull drops a button
        // without a drawable, which would also lower the count below 3.
        assertEquals(3, buttons.mapNotNull { it.drawable?.constantState }.toSet().size)
    }

    @Test
    fun theHelpButtonOpensHelp() {
        selectVehicle(signInAgainst(backend), "vehicle-1")
        open()

        // addButton is the help button.
        container.binding.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // If no activity was started, nextStartedActivity is null and the assertion fails on the
        // null class name.
        assertEquals(HelpActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun tappingTheBookedPackagesPriceOpensThePackageSelector() {
        val koin = signInAgainst(backend)
        selectVehicle(koin, "vehicle-1")
        // A chosen "3 hours" package (180 minutes for 19.0 EUR) is set before the sheet opens, so
        // the sheet starts in the package state.
        koin.get<StateHolder>().apply(BookingState.Package(PricePackageItem("pkg-3h", 19.0, "EUR", 180, "3 hours", null, null, Mileage(100, 0.29))))
        open()
        val sheet = container.childFragmentManager.findFragmentById(R.id.rental_detail_fragment) as RentalInfoFragment

        // The click is repeated on each poll until the selector is added, so a click made before
        // the sheet reacts doesn't fail the test.
        waitFor {
            sheet.requireView().findViewById<View>(R.id.rental_detail_pricing_layout).performClick()
            screen.supportFragmentManager.findFragmentByTag("packageSelectorSheet") != null
        }
        val selector = screen.supportFragmentManager.findFragmentByTag("packageSelectorSheet") as ChoosePackageFragment
        // The selector goes into the package_selector container that open() adds to the host.
        assertEquals(R.id.package_selector, selector.id)
    }

    /** Without a package yet (BookingState.Initial) the price tap shows the price details of the selected vehicle's model. */
    @Test
    fun tappingThePriceWithoutAPackageShowsThePriceDetails() {
        val koin = signInAgainst(backend)
        selectVehicle(koin, "vehicle-1")
        // BookingState.Initial means no package has been chosen.
        koin.get<StateHolder>().apply(BookingState.Initial)
        open()
        val sheet = container.childFragmentManager.findFragmentById(R.id.rental_detail_fragment) as RentalInfoFragment

        waitFor {
            sheet.requireView().findViewById<View>(R.id.rental_detail_pricing_layout).performClick()
            screen.supportFragmentManager.fragments.any { it is PricingDetailsFragment }
        }
        val details = screen.supportFragmentManager.fragments.filterIsInstance<PricingDetailsFragment>().first()
        // "ID.3" is the model of vehicle-1, so the details are for the selected vehicle.
        assertEquals("ID.3", details.requireArguments().getString(PricingDetailsFragment.KEY_MODEL))
    }

    /** A business account's package sheet comes with every status (observePackages); the new one takes the last one's place. */
    @Test
    fun aBusinessAccountGetsOnePackageSheetAtATime() {
        backend.account.profile = AccountEndpoints.Profile(
            id = "user-1", email = "user@example.com", phone = "+4915100000000", address = emptyMap(),
            marketingConsent = false, serviceAgreements = mutableListOf(),
        )
        // A business profile id on the backend makes the signed-in account a business account.
        backend.account.businessProfileId = "business-1"
        val koin = signInAgainst(backend)
        // The status observer is subscribed before refresh(), so the test can wait for a status
        // that carries the business profile.
        val statuses = koin.get<AccountService>().userAccountStatus.test()
        koin.get<AccountService>().refresh()
        waitFor { statuses.values().lastOrNull()?.business != null }
        selectVehicle(koin, "vehicle-1")
        open()
        val sheet = container.childFragmentManager.findFragmentById(R.id.rental_detail_fragment) as RentalInfoFragment
        // For a business account the package sheet appears without a tap.
        waitFor { screen.supportFragmentManager.findFragmentByTag("packageSelectorSheet") != null }

        selectVehicle(koin, "vehicle-2")
        // Polls until the sheet shows vehicle-2's plate, then idles the looper so pending fragment
        // transactions finish before counting.
        waitFor { sheet.requireView().findViewById<TextView>(R.id.rental_detail_car_plate_text_view).text.toString() == "B-WS 102" }
        shadowOf(Looper.getMainLooper()).idle()

        // One selector fragment and one back-stack entry: the second sheet replaced the first
        // instead of stacking on it.
        assertEquals(1, screen.supportFragmentManager.fragments.count { it is ChoosePackageFragment })
        assertEquals(1, screen.supportFragmentManager.backStackEntryCount)
    }
}
