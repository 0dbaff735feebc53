package com.we.weshare.rental.map

import app.core.JourneyFetchingService
import com.google.android.gms.maps.model.LatLng
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.startToMap
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The city's zones from the app's signed-in start, read through the assets mappers
 * (`OperationMappers`): the home zone is cut out of the shaded world, and a zone where rentals may
 * not end stands as a polygon of its own, not as a second hole.
 */
@RunWith(RobolectricTestRunner::class)
class HomeZoneTest {

    private val backend = LocalBackend(0).start()
    private lateinit var koin: Koin

    @After
    fun tearDown() {
        koin.get<JourneyFetchingService>().stop()
        stopKoin()
        backend.stop()
    }

    @Test
    fun aForbiddenZoneStandsOnTheMapBesideTheHomeZone() {
        val forbidden = listOf(52.52 to 13.40, 52.52 to 13.42, 52.51 to 13.42)
        backend.rental.forbiddenZones["berlin"] = listOf(forbidden)
        koin = signInAgainst(backend)
        koin.get<JourneyFetchingService>().start()
        val mapFragment = startToMap().supportFragmentManager.findFragmentByTag("WeShareMapFragment") as WeShareMapFragment
        waitFor { mapFragment.googleMap != null }
        mapFragment.moveCamera(14f, LatLng(52.52, 13.40))

        val map = mapFragment.googleMap!!
        waitFor { map.polygons.size == 2 }
        val homeZone = listOf(LatLng(52.56, 13.30), LatLng(52.56, 13.50), LatLng(52.47, 13.50), LatLng(52.47, 13.30))
        assertEquals(listOf(listOf(homeZone), emptyList()), map.polygons.map { it.holes })
        assertEquals(forbidden.map { LatLng(it.first, it.second) }, map.polygons[1].points)
    }
}
