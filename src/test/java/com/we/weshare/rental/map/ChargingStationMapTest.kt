/*
 * Drives the whole signed-in app under Robolectric into a trip and onto a charging station,
 * against a LocalBackend. tapTheStationInATrip does the setup that both tests share. It seeds an
 * in-trip journey, signs in, starts journey fetching, grants location and sets a GPS location. It
 * then opens the map, zooms in and taps the single marker until the station's fragment fills the
 * bottom-sheet container. tearDown stops journey fetching first, then Koin, then the backend.
 */
package com.we.weshare.rental.map

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import app.core.JourneyFetchingService
import com.google.android.gms.maps.model.LatLng
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.RentalEndpoints
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationFragment
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/**
 * Charging stations from the app's signed-in start: during a trip the map, close up, draws
 * the charging stations of its area from the backend stand-in, a tapped one opens its sheet, and
 * that sheet swiped away gives the map back the trip's sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ChargingStationMapTest {

    /**
     * Port 0 lets the server take a free port; each test instance starts its own backend when it
     * is constructed.
     */
    private val backend = LocalBackend(0).start()
    /**
     * Assigned only inside tapTheStationInATrip, and tearDown reads it, so each test here must
     * reach the sign-in step.
     */
    private lateinit var koin: Koin

    @After
    fun tearDown() {
        // The service comes from Koin, so it is stopped while Koin still runs.
        koin.get<JourneyFetchingService>().stop()
        stopKoin()
        backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The map during a trip, close up; its charging station tapped. */
    private fun tapTheStationInATrip(): MainActivity {
        // Seeded before sign-in, so the first journey fetch already finds a trip (status
        // "in_trip") on the backend's first vehicle.
        backend.rental.journey = RentalEndpoints.Journey("journey-1", backend.rental.vehicles[0], null, Instant.now(),
            status = "in_trip", tripStart = Instant.now())
        koin = signInAgainst(backend)
        koin.get<JourneyFetchingService>().start()
        // The permission and a last known GPS location are in place before the map screen starts,
        // so location lookups made while it opens find them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.5201; longitude = 13.4051 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps)
        val activity = startToMap()
        val mapFragment = activity.supportFragmentManager.findFragmentByTag("WeShareMapFragment") as WeShareMapFragment
        // The Google map arrives asynchronously; waitFor polls until the fragment holds it.
        waitFor { mapFragment.googleMap != null }

        // The camera can only be moved once the map exists; zoom 14 near the GPS location puts the
        // station's area in view.
        mapFragment.moveCamera(14f, LatLng(52.52, 13.41))

        val map = mapFragment.googleMap!!
        // In the trip the one expected marker is the station at this position, so single() below
        // picks it.
        waitFor { map.markers.map { it.position } == listOf(LatLng(52.5219, 13.4132)) }
        map.tapMarker(map.markers.single())
        // The sheet swap goes through fragment transactions, so the test waits for it instead of
        // checking at once.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.bottomSheetContainer) is ChargingStationFragment }
        return activity
    }

    @Test
    fun inATripTheMapShowsTheStationWhoseTapOpensItsSheet() {
        val activity = tapTheStationInATrip()
        val name = activity.findViewById<TextView>(R.id.charging_station_name)
        // The name view exists before the station details arrive, so its text starts empty.
        waitFor { name.text.isNotEmpty() }
        assertEquals("Alexanderplatz 1", name.text.toString())
    }

    @Test
    fun theStationsSheetSwipedAwayGivesBackTheTripsSheet() {
        val activity = tapTheStationInATrip()
        val sheet = activity.findViewById<View>(R.id.chargingStationDetailsBottomSheet)

        // Setting STATE_HIDDEN on the sheet's behaviour does in code what swiping the sheet away
        // does.
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_HIDDEN

        // Both waits are needed: first the container fragment returns, then its lock button turns
        // visible; the safe call covers the button not being inflated yet.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.bottomSheetContainer) is RentalContainerFragment }
        waitFor { activity.findViewById<View>(R.id.rental_action_lock_button)?.visibility == View.VISIBLE }
    }
}
