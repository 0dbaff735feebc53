/*
 * Tests WeShareMapFragment and MainActivity against a LocalBackend, with a user stored and signed
 * in before each test. Two paths lead to a map. berlinMap adds the fragment to a bare
 * FragmentActivity, waits for the GoogleMap, moves the camera and waits for a marker count.
 * startToMap walks the app's start from SplashActivity through WelcomeActivity to MainActivity by
 * reading each next started intent. Map results are read from markers and polygons (position,
 * z-index, icon, holes), and sheet results from the fragment in R.id.bottomSheetContainer.
 * tearDown stops JourneyFetchingService before Koin and the backend.
 */
package com.we.weshare.rental.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.core.JourneyFetchingService
import app.core.BottomSheetVisibility
import app.core.CityService
import app.core.DirectionsController
import app.core.JourneyPriceEstimation
import app.core.SelectedOption
import app.core.WeLocation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.RentalEndpoints
import com.we.weshare.priceestimator.PriceEstimatorActivity
import com.we.weshare.priceestimator.results.EstimationResultsFragment
import com.we.weshare.registration.signin.WelcomeActivity
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment
import com.we.weshare.rental.listview.VehicleListActivity
import com.we.weshare.signInAgainst
import com.we.weshare.storeUser
import com.we.weshare.splash.SplashActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The signed-in app's vehicle map against the local backend: zoomed in on Berlin, the city's
 * vehicles stand on the map as markers and its home zone is cut out of the shaded world (a forbidden
 * zone stands as its own polygon); a tapped
 * vehicle is selected; an ID.4's pin carries a bubble (flag show_id4_tooltip, on by default).
 * From the app's signed-in start, the map screen (MainActivity) shows them and its sheets.
 */
@RunWith(RobolectricTestRunner::class)
class WeShareMapFragmentTest {

    /**
     * Port 0 lets the server take a free port; each test instance starts its own backend.
     */
    private val backend = LocalBackend(0).start()
    /**
     * Set in setUp and read by the tests and by tearDown.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The app's start fetches the stored user's journey: the journey bus learns there is none.
        storeUser()
        koin = signInAgainst(backend)
    }

    @After
    fun tearDown() {
        // What the app's start began stops before Koin does.
        koin.get<JourneyFetchingService>().stop()
        stopKoin()
        backend.stop()
    }

    /** The map over Berlin at [zoom] (zoomed in: with the city's vehicles) once [markers] stand on it. */
    private fun berlinMap(markers: Int = 2, zoom: Float = 14f): GoogleMap {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WeShareMapFragment()
        // commitNow adds the fragment at once, so its view and map setup have begun before the
        // wait.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.googleMap != null }
        // The camera can only move once the map exists; the tests use zoom 14 for vehicles and
        // zoom 6 for cities.
        fragment.moveCamera(zoom, LatLng(52.52, 13.40))
        val map = fragment.googleMap!!
        // Default 2 is the backend's two Berlin vehicles; callers pass another count when they add
        // a vehicle or zoom out.
        waitFor { map.markers.size == markers }
        return map
    }

    @Test
    fun theMapAsksForTheLocationAndTracksItOnceGranted() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WeShareMapFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment asks for the permission as soon as it is added, before its map is ready.
        val request = shadowOf(host).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        // Without the permission tracking failed; granted, it starts anew.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // time is set so the simulated location counts as recent; latitude 52.52 is the value
        // awaited below.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.41; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(here)
        // The result is handed to the host by hand, with the request code and permissions the
        // fragment asked with.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Passes once the tracking use case holds the simulated location.
        waitFor { fragment.viewModel.locationTrackingUseCase.lastKnownLocation()?.latitude == 52.52 }
    }

    @Test
    fun theCityVehiclesAndHomeZoneReachTheMap() {
        val map = berlinMap()

        // Compared as sets, since the order of the markers is not fixed.
        assertEquals(setOf(LatLng(52.5200, 13.4050), LatLng(52.5163, 13.3777)), map.markers.map { it.position }.toSet())
        val homeZone = listOf(LatLng(52.56, 13.30), LatLng(52.56, 13.50), LatLng(52.47, 13.50), LatLng(52.47, 13.30))
        // The zones come by a call of their own.
        waitFor { map.polygons.isNotEmpty() }
        // One polygon, whose single hole is the home zone's four corners, cut out of the shaded
        // area.
        assertEquals(listOf(listOf(homeZone)), map.polygons.map { it.holes })
    }

    @Test
    fun aTappedVehicleLeavesTheClusterAndStandsAsTheSelectedMarker() {
        val map = berlinMap()

        // Taps the vehicle at 52.5200, 13.4050; the other one is left untouched.
        map.tapMarker(map.markers.first { it.position == LatLng(52.5200, 13.4050) })

        // Selecting redraws the markers, and the count stays 2; the selected one stands apart by
        // z-index 9000.
        waitFor { map.markers.size == 2 && map.markers.any { it.zIndex == 9000f } }
        // partition splits the markers by that z-index: exactly one selected, the rest unselected.
        val (selected, others) = map.markers.partition { it.zIndex == 9000f }
        assertEquals(LatLng(52.5200, 13.4050), selected.single().position)
        assertEquals(listOf(LatLng(52.5163, 13.3777)), others.map { it.position })
    }

    @Test
    fun anId4PinCarriesABubbleWhileItsFlagIsOn() {
        // A third vehicle is added to the backend before the map loads, so berlinMap waits for
        // three markers.
        backend.rental.vehicles += RentalEndpoints.Vehicle("vehicle-3", "B-WS 103", "berlin", 52.5210, 13.4100, modelName = "ID.4")
        val map = berlinMap(markers = 3)

        // A bubbled pin has a drawn bitmap icon while plain pins use a resource id, so a non-null
        // bitmap tells them apart.
        val (bubbled, plain) = map.markers.partition { it.icon.bitmap != null }
        assertEquals(listOf(LatLng(52.5210, 13.4100)), bubbled.map { it.position })
        // Both other vehicles keep the pins_default drawable.
        assertEquals(listOf(R.drawable.pins_default, R.drawable.pins_default), plain.map { it.icon.resourceId })
    }

    @Test
    fun zoomedOutTheMapShowsTheCitiesAndATappedOneIsZoomedInOnAndSelected() {
        // At zoom 6 the map shows one marker per city, here Berlin alone.
        val map = berlinMap(markers = 1, zoom = 6f)
        assertEquals(LatLng(52.52, 13.405), map.markers.single().position)

        map.tapMarker(map.markers.single())

        // Tapping the city marker selects the city in CityService.
        waitFor { koin.get<CityService>().getSelectedCity()?.id == "berlin" }
        // The tap also zooms the camera to 14, which brings the two vehicle markers back.
        assertEquals(14f, map.cameraPosition.zoom)
        waitFor { map.markers.size == 2 }
    }

    /** The app's start as the signed-in user: the splash, the welcome screen, then the map screen. */
    private fun startToMap(): MainActivity {
        // setup runs the splash; idling the main looper lets it start the next screen.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops from the application's queue, so each step reads the intent of
        // the screen just started.
        val welcome = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcome.component?.className)
        // The welcome screen is built from the very intent the splash started, and it goes on to
        // start MainActivity.
        Robolectric.buildActivity(WelcomeActivity::class.java, welcome).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The fragment that currently fills the bottom-sheet container, or null if there is none.
     */
    private val MainActivity.sheet get() = supportFragmentManager.findFragmentById(R.id.bottomSheetContainer)

    @Test
    fun theSignedInStartShowsTheMapWithTheBackendsVehicles() {
        val activity = startToMap()
        // MainActivity adds the map fragment under the tag "WeShareMapFragment".
        val fragment = activity.supportFragmentManager.findFragmentByTag("WeShareMapFragment") as WeShareMapFragment
        waitFor { fragment.googleMap != null }
        fragment.moveCamera(14f, LatLng(52.52, 13.40))
        val map = fragment.googleMap!!
        waitFor { map.markers.size == 2 }

        assertEquals(setOf(LatLng(52.5200, 13.4050), LatLng(52.5163, 13.3777)), map.markers.map { it.position }.toSet())
        // The bottom sheet the map's journey state asks for stands in the sheet container.
        waitFor { activity.sheet is RentalContainerFragment }
    }

    /** The zones come through the assets mappers (OperationMappers); a forbidden one is no second hole. */
    @Test
    fun aForbiddenZoneStandsOnTheMapBesideTheHomeZone() {
        // Three latitude-longitude corners of a triangle, given to the backend for Berlin before
        // the app starts.
        val forbidden = listOf(52.52 to 13.40, 52.52 to 13.42, 52.51 to 13.42)
        backend.rental.forbiddenZones["berlin"] = listOf(forbidden)
        val fragment = startToMap().supportFragmentManager.findFragmentByTag("WeShareMapFragment") as WeShareMapFragment
        waitFor { fragment.googleMap != null }
        fragment.moveCamera(14f, LatLng(52.52, 13.40))

        val map = fragment.googleMap!!
        // Two polygons are expected: the shaded home zone and the forbidden zone.
        waitFor { map.polygons.size == 2 }
        val homeZone = listOf(LatLng(52.56, 13.30), LatLng(52.56, 13.50), LatLng(52.47, 13.50), LatLng(52.47, 13.30))
        // The first polygon keeps the home zone as its only hole; the forbidden zone's polygon has
        // no holes.
        assertEquals(listOf(listOf(homeZone), emptyList()), map.polygons.map { it.holes })
        // The forbidden polygon keeps the backend's corners in their order.
        assertEquals(forbidden.map { LatLng(it.first, it.second) }, map.polygons[1].points)
    }

    @Test
    fun anAddressPickedInThePriceEstimatorOpensItsEstimateOnTheMap() {
        val activity = startToMap()
        // Waiting for the container first makes the change below a swap of one sheet for another.
        waitFor { activity.sheet is RentalContainerFragment }
        val estimation = JourneyPriceEstimation("EUR", 12.5, 9.9)

        // The option is set straight on the DirectionsController from Koin, the one the map screen
        // observes.
        koin.get<DirectionsController>().setSelectedOption(SelectedOption.Selected("Alexanderplatz", WeLocation(52.5219, 13.4132), estimation))

        waitFor { activity.sheet is EstimationResultsFragment }
        // The estimate reaches the sheet as a Parcelable argument under "KEY_ESTIMATION", equal by
        // value.
        assertEquals(estimation, activity.sheet!!.requireArguments().getParcelable<JourneyPriceEstimation>("KEY_ESTIMATION"))
    }

    @Test
    fun aClosedSheetIsHiddenAndTheNextStateShowsTheContainerAgain() {
        val activity = startToMap()
        waitFor { activity.sheet is RentalContainerFragment }
        // The same BottomSheetVisibility instance the map screen uses.
        val visibility = koin.get<BottomSheetVisibility>()

        // Hiding keeps the fragment in the container and marks it hidden instead of removing it.
        visibility.setVisible(false)
        waitFor { activity.sheet!!.isHidden }
        visibility.setVisible(true)

        // After showing again, the container fragment is back and no longer hidden.
        waitFor { activity.sheet is RentalContainerFragment && !activity.sheet!!.isHidden }
    }

    /** With the city's vehicles loaded and no journey, the map's list button opens the vehicle list. */
    @Test
    fun theListButtonOpensTheVehicleList() {
        val activity = startToMap()
        // isShown needs the button and all its parents visible, so the wait also covers the
        // screen's layout.
        waitFor { activity.binding.fabList.isShown }

        activity.binding.fabList.performClick()

        // The click starts the activity at once, so no wait is needed.
        assertEquals(VehicleListActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun thePriceButtonOpensThePriceEstimator() {
        val button = startToMap().binding.priceEstimatorButton
        waitFor { button.isShown }
        // The English text is expected, as Robolectric runs with English resources by default.
        assertEquals("Check price", button.text.toString())

        button.performClick()

        assertEquals(PriceEstimatorActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
