package com.we.weshare.rental.map

import androidx.fragment.app.FragmentActivity
import app.core.JourneyFetchingService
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
 * vehicles stand on the map as markers and its home zone is cut out of the shaded world.
 */
@RunWith(RobolectricTestRunner::class)
class WeShareMapFragmentTest {

    private val backend = LocalBackend(0).start()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = signInAgainst(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theCityVehiclesAndHomeZoneReachTheMap() {
        // As ApplicationObserver starts it for a signed-in user: the journey bus learns there is no journey.
        val scheduler = koin.get<JourneyFetchingService>()
        scheduler.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WeShareMapFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.googleMap != null }

        fragment.moveCamera(14f, LatLng(52.52, 13.40))
        val map = fragment.googleMap!!
        waitFor { map.markers.size == 2 }
        scheduler.stop()

        assertEquals(setOf(LatLng(52.5200, 13.4050), LatLng(52.5163, 13.3777)), map.markers.map { it.position }.toSet())
        val homeZone = listOf(LatLng(52.56, 13.30), LatLng(52.56, 13.50), LatLng(52.47, 13.50), LatLng(52.47, 13.30))
        assertEquals(listOf(listOf(homeZone)), map.polygons.map { it.holes })
    }
}
