package com.we.weshare.rental.map

import app.core.JourneyFetchingService
import app.core.RentalScheduler
import app.core.SpeedSample
import app.core.Viewport
import app.core.WeLocation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.VisibleRegion
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The signed-in app's map view model draws the vehicles and zones of the selected city. */
@RunWith(RobolectricTestRunner::class)
class WeShareMapViewModelTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theCitysVehiclesAndZonesBecomeTheMapLayout() {
        val koin = signInAgainst(backend)
        val viewModel = koin.get<WeShareMapViewModel>()
        // The map fragment reports its viewport once the camera rests over Berlin at street level.
        viewModel.viewPort.onNext(Viewport(VisibleRegion(LatLngBounds(LatLng(52.47, 13.30), LatLng(52.56, 13.50))), SpeedSample(14f)))
        // As ApplicationObserver starts it for a signed-in user: the journey and the city's vehicles.
        val scheduler = koin.get<JourneyFetchingService>() as RentalScheduler
        scheduler.start()
        try {
            waitFor { viewModel.mapLayoutSubject.value?.vehicles?.size == 2 }
        } finally {
            scheduler.stop()
        }
        val layout = viewModel.mapLayoutSubject.value!!
        assertEquals(listOf("B-WS 101", "B-WS 102"), layout.vehicles.map { it.vehiclePlate })
        assertEquals(WeLocation(52.56, 13.30), layout.zones.businessAreas!!.single()[0])
        assertEquals(emptyList<List<WeLocation>>(), layout.zones.forbiddenZones)
        assertEquals("Airport BER", layout.specialZones.single().name)
    }
}
