/*
 * Checks what WeShareMapViewModel publishes while a journey is booked, against a LocalBackend. The
 * test first reserves a vehicle through the app's Retrofit client. mapOverBerlin then pushes a
 * Berlin viewport into the view model and runs the journey-fetching scheduler until a given
 * condition holds, stopping it either way. Vehicles are read from MapStateHolder through an Rx
 * test observer, and the drawn layout from mapLayoutSubject.
 */
package com.we.weshare.rental.map

import android.os.Looper
import app.core.JourneyFetchingService
import app.core.MapStateHolder
import app.core.RentalScheduler
import app.core.SpeedSample
import app.core.Viewport
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The signed-in app's map view model during a journey (the map itself: WeShareMapFragmentTest).
 */
@RunWith(RobolectricTestRunner::class)
class WeShareMapViewModelTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** The map over Berlin at street level, with the scheduler run until [loaded] holds. */
    private fun mapOverBerlin(koin: Koin, loaded: (WeShareMapViewModel) -> Boolean): WeShareMapViewModel {
        // The view model comes from Koin, the same instance the scheduler's updates reach.
        val viewModel = koin.get<WeShareMapViewModel>()
        // The map fragment reports its viewport once the camera rests over Berlin.
        viewModel.viewPort.onNext(Viewport(VisibleRegion(LatLngBounds(LatLng(52.47, 13.30), LatLng(52.56, 13.50))), SpeedSample(14f)))
        // As ApplicationObserver starts it for a signed-in user: the journey and the city's vehicles.
        val scheduler = koin.get<JourneyFetchingService>() as RentalScheduler
        scheduler.start()
        // try/finally stops the scheduler even when waitFor fails, so its fetching never outlives
        // the test.
        try {
            waitFor { loaded(viewModel) }
        } finally {
            scheduler.stop()
        }
        return viewModel
    }

    @Test
    fun whileAJourneyRunsTheMapShowsTheZonesButNoVehicles() {
        val koin = signInAgainst(backend)
        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java).reserveVehicle(FirebaseData(
            ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", "profile-1", "pricing-berlin", null))).blockingGet()
        // test() subscribes at once, so every list the holder emits from here on is recorded.
        val vehicles = koin.get<MapStateHolder>().observeVehicles().test()
        // Vehicles and zones arrive separately, so both are awaited: at least one vehicle list and
        // some special zones.
        val viewModel = mapOverBerlin(koin) { vehicles.valueCount() > 0 && it.mapLayoutSubject.value?.specialZones?.isNotEmpty() == true }
        // Drains main-thread work so that the layout read below reflects the last emission.
        shadowOf(Looper.getMainLooper()).idle()

        // The last list holds one plate, "B-WS 102"; the reserved vehicle-1 is not in it.
        assertEquals(listOf("B-WS 102"), vehicles.values().last().map { it.vehiclePlate })
        val layout = viewModel.mapLayoutSubject.value!!
        // The layout draws no vehicles during the journey, while its special zones stay.
        assertEquals(emptyList<Any>(), layout.vehicles)
        assertEquals("Airport BER", layout.specialZones.single().name)
    }
}
