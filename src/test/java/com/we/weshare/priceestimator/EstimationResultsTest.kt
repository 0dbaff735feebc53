package com.we.weshare.priceestimator

import android.Manifest
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import app.core.AccountService2
import app.core.ActionStateSource
import app.core.BookingState
import app.core.EstimateJourneyPriceUseCase
import app.core.JourneyPriceEstimation
import app.core.MapStateHolder
import app.core.NavigationState
import app.core.PriceEstimationParams
import app.core.RentalRepository
import app.core.ReserveCarViewModel
import app.core.Result3
import app.core.StateHolder
import app.core.TripDurationFormatter
import app.core.WeLocation
import com.we.weshare.R
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.priceestimator.results.EstimationResultsFragment
import com.we.weshare.registration.dltype.DLTypeSelectionActivity
import com.we.weshare.registration.signin.WelcomeActivity
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The estimate sheet (opened by its fragment with the estimation, as the map's navigator opens it)
 * shows the local backend's standard and WeShare+ prices of an estimated trip; ticking the WeShare+ option chooses it; its reserve books the map's selected
 * vehicle.
 */
@RunWith(RobolectricTestRunner::class)
class EstimationResultsTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** The sheet opened with the local backend's estimate of a trip, as the map's navigator opens it. */
    private fun openSheet(koin: Koin): Pair<EstimationResultsFragment, JourneyPriceEstimation> {
        koin.get<MapStateHolder>().refresh()
        // The route comes back on the main thread: the looper runs while the estimate waits.
        val estimating = GlobalScope.async(Dispatchers.IO) {
            koin.get<EstimateJourneyPriceUseCase>()(PriceEstimationParams(WeLocation(52.48, 13.385), false, 60))
        }
        waitFor { estimating.isCompleted }
        val estimate = runBlocking { estimating.await() } as Result3.Success
        // An AppCompat host, as the map (the licence dialogs need one).
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = EstimationResultsFragment().apply {
            arguments = bundleOf("KEY_ESTIMATION" to estimate.estimation, "KEY_NAVIGATION_BAR_PADDING" to 10)
        }
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet to estimate.estimation
    }

    @Test
    fun theSheetShowsTheEstimatedPrices() {
        val (sheet, estimation) = openSheet(signInAgainst(backend))
        val screen = sheet.requireActivity()

        val format = TripDurationFormatter.CurrencyFormatter()
        val standard = sheet.binding.standardPriceLayout
        val plus = sheet.binding.priceOptionLayout
        assertEquals("Standard", standard.priceTitle.text.toString())
        assertEquals(format.formatCurrency(estimation.standardPricing, "EUR"), standard.priceValue.text.toString())
        assertEquals("WeShare+", plus.priceTitle.text.toString())
        assertEquals(format.formatCurrency(estimation.premiumPricing, "EUR"), plus.priceValue.text.toString())
        // The bar's padding and the 24dp margin below the sheet's content.
        assertEquals(10 + screen.resources.getDimensionPixelOffset(R.dimen.dimen_24), sheet.binding.root.paddingBottom)
        plus.selectionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, sheet.binding.viewModel.state.isEnabledValue())
    }

    @Test
    fun reservingFromTheSheetBooksTheSelectedVehicleAndReloadsTheMap() {
        backend.account.profile = AccountEndpoints.Profile("u1", "anna@example.com", "+49", emptyMap(), false, mutableListOf())
        backend.account.registrationSteps.replaceAll { _, _ -> "SUCCESS" }
        val koin = signInAgainst(backend)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val vehicles = koin.get<MapStateHolder>()
        val loaded = vehicles.observeVehicles().test()
        val (sheet, _) = openSheet(koin)
        waitFor { loaded.valueCount() > 0 }
        vehicles.selectVehicle(loaded.values().last().first { it.id == "vehicle-1" })
        koin.get<StateHolder>().apply(BookingState.Minutes(confirmed = true))
        val account = koin.get<AccountService2>().apply { refresh() }
        val journeys = koin.get<ActionStateSource>().journeyObservable().test()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()
        waitFor { journeys.valueCount() > 0 && account.getUserDetails().hasValue() }
        val loads = loaded.valueCount()

        // The sheet's reserve (no button of the first commit runs it for an approved account).
        sheet.viewModel.reserve.onReserveClicked()

        // Booked without a parking fee, the sheet (ObserverDispatcher case 16) reloads the map's vehicles.
        waitFor { backend.rental.journey != null && loaded.valueCount() > loads }
        assertEquals("vehicle-1", backend.rental.journey!!.vehicle.id)
    }

    @Test
    fun anOverdueLicenceCheckFromTheSheetOpensTheRevalidationScreen() {
        val (sheet, _) = openSheet(signInAgainst(backend))

        // The reserve view model posts this when an account with an overdue licence check taps the button.
        sheet.viewModel.reserve.events.post(ReserveCarViewModel.ReserveEvent.DlRevalidationOverdueEvent)
        shadowOf(Looper.getMainLooper()).idle()
        // The licence revalidation's permission dialog (RevalidationNavigator): Continue opens the screen.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.positiveAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DLPermissionActivity::class.java.name,
            shadowOf(sheet.requireActivity()).nextStartedActivity.component!!.className)
    }

    /** A guest's register button and an unregistered identity step lead to their screens (AppHelper.handleNavigationAction). */
    @Test
    fun theRegisterButtonsOfTheSheetOpenTheWelcomeAndTheLicenceTypeScreens() {
        val (sheet, _) = openSheet(signInAgainst(backend))
        val screen = shadowOf(sheet.requireActivity())

        sheet.viewModel.reserve.events.post(ReserveCarViewModel.ReserveEvent.NavigateToRegistration)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WelcomeActivity::class.java.name, screen.nextStartedActivity.component!!.className)
        sheet.viewModel.reserve.events.post(ReserveCarViewModel.ReserveEvent.ContinueRegistration(NavigationState.NavigationIdle))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DLTypeSelectionActivity::class.java.name, screen.nextStartedActivity.component!!.className)
    }
}
