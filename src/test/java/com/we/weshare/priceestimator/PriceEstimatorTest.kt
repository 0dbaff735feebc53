package com.we.weshare.priceestimator

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.core.DirectionsController
import app.core.JourneyFetchingService
import app.core.MapStateHolder
import app.core.SelectedOption
import app.core.StopoverViewModel
import app.core.TextResource
import app.core.WeLocation
import com.google.android.libraries.places.api.model.Place
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The price estimator against the local backend, opened as the map opens it (no address picked
 * yet): the destination picked in the places search, a one-hour stay and the estimate button give
 * the standard and WeShare+ prices of the trip from the city's first vehicle, which the map's
 * route publisher then holds with the picked address; the screen closes with that address.
 * Without a vehicle to start from the estimate fails with the generic error and the screen stays.
 */
@RunWith(RobolectricTestRunner::class)
class PriceEstimatorTest {

    private val backend = LocalBackend(0).start()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = signInAgainst(backend)
        koin.get<JourneyFetchingService>().start()
    }

    @After
    fun tearDown() {
        koin.get<JourneyFetchingService>().stop()
        stopKoin()
        backend.stop()
    }

    /** The estimator as the map opens it, after the map loaded the selected city's vehicles. */
    private fun openEstimator(): Pair<PriceEstimatorActivity, AddressSelectionFragment> {
        koin.get<MapStateHolder>().refresh()
        val intent = Intent().putExtra("KEY_PREVIOUSLY_SELECTED_ADDRESS", null as String?)
            .putExtra("KEY_PREVIOUSLY_SELECTED_LOCATION", null as WeLocation?)
        val screen = Robolectric.buildActivity(PriceEstimatorActivity::class.java, intent).setup().get()
        return screen to screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as AddressSelectionFragment
    }

    @Test
    fun aPickedDestinationAndStayGiveTheEstimatedPrices() {
        val (screen, fragment) = openEstimator()

        fragment.binding.addressInput.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val search = shadowOf(screen).nextStartedActivityForResult
        assertEquals("DE", search.intent.getStringExtra("country"))
        val address = "Tempelhofer Damm 1, 12101 Berlin, Germany"
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra("place", Place(null, address, null, 52.4800, 13.3850)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(address, fragment.binding.addressInput.text.toString())

        fragment.binding.durationInput.onItemClickListener.onItemClick(null, null, 4, 4L)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1 hour", fragment.binding.durationInput.text.toString())
        fragment.binding.continueButton.performClick()

        waitFor { screen.isFinishing }
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(address, result.getStringExtra("KEY_PREVIOUSLY_SELECTED_ADDRESS"))
        val publisher = koin.get<DirectionsController>()
        val selected = publisher.getSelectedOption().blockingFirst() as SelectedOption.Selected
        assertEquals(WeLocation(52.4800, 13.3850), selected.location)
        assertEquals(WeLocation(52.5200, 13.4050), publisher.getSearchResults().blockingFirst().value!!.origin)
        // The backend's tariffs: the vehicle's 1.00 + 0.29/min driving + 0.19/min stopover, WeShare+ 0.24 and 0.14.
        val minutes = (publisher.getRoutes().blockingFirst().value!!.getDuration!!.inSeconds / 60).toInt()
        assertEquals("EUR", selected.estimation.currency)
        assertEquals(Math.round((1.0 + minutes * 0.29 + 60 * 0.19) * 100) / 100.0, selected.estimation.standardPricing, 0.001)
        assertEquals(Math.round((minutes * 0.24 + 60 * 0.14) * 100) / 100.0, selected.estimation.premiumPricing, 0.001)
    }

    @Test
    fun withoutAVehicleTheEstimateFailsAndTheScreenStaysOpen() {
        backend.rental.vehicles.clear()
        val (screen, fragment) = openEstimator()
        fragment.viewModel.onLocationSelected("Tempelhofer Damm 1", WeLocation(52.48, 13.385))
        fragment.viewModel.onDurationSelected(0)
        shadowOf(Looper.getMainLooper()).idle()

        fragment.binding.continueButton.performClick()

        waitFor { fragment.viewModel.loading.value == false }
        assertEquals(StopoverViewModel.StopoverEvent.ShowError(TextResource.Resource(R.string.error_message, emptyList())), fragment.viewModel.events.value)
        assertEquals(false, screen.isFinishing)
        // A generic error also clears the stay, so a new one must be chosen.
        assertEquals(TextResource.None, fragment.viewModel.selectedDuration.value)
    }
}
