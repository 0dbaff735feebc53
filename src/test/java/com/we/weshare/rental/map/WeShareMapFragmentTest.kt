package com.we.weshare.rental.map

import androidx.fragment.app.FragmentActivity
import app.core.JourneyFetchingService
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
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

/**
 * The signed-in app's vehicle map against the local backend: zoomed in on Berlin, the city's
 * vehicles stand on the map as markers and its home zone is cut out of the shaded world; a tapped
 * vehicle is selected.
 */
@RunWith(RobolectricTestRunner::class)
class WeShareMapFragmentTest {

    private val backend = LocalBackend(0).start()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = signInAgainst(backend)
        // As ApplicationObserver starts it for a signed-in user: the journey bus learns there is no journey.
        koin.get<JourneyFetchingService>().start()
    }

    @After
    fun tearDown() {
        koin.get<JourneyFetchingService>().stop()
        stopKoin()
        backend.stop()
    }

    /** The map zoomed in on Berlin with the city's two vehicles on it. */
    private fun berlinMap(): GoogleMap {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WeShareMapFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.googleMap != null }
        fragment.moveCamera(14f, LatLng(52.52, 13.40))
        val map = fragment.googleMap!!
        waitFor { map.markers.size == 2 }
        return map
    }

    @Test
    fun theCityVehiclesAndHomeZoneReachTheMap() {
        val map = berlinMap()

        assertEquals(setOf(LatLng(52.5200, 13.4050), LatLng(52.5163, 13.3777)), map.markers.map { it.position }.toSet())
        val homeZone = listOf(LatLng(52.56, 13.30), LatLng(52.56, 13.50), LatLng(52.47, 13.50), LatLng(52.47, 13.30))
        assertEquals(listOf(listOf(homeZone)), map.polygons.map { it.holes })
    }

    @Test
    fun aTappedVehicleLeavesTheClusterAndStandsAsTheSelectedMarker() {
        val map = berlinMap()

        map.tapMarker(map.markers.first { it.position == LatLng(52.5200, 13.4050) })

        waitFor { map.markers.size == 2 && map.markers.any { it.zIndex == 9000f } }
        val (selected, others) = map.markers.partition { it.zIndex == 9000f }
        assertEquals(LatLng(52.5200, 13.4050), selected.single().position)
        assertEquals(listOf(LatLng(52.5163, 13.3777)), others.map { it.position })
    }
}
