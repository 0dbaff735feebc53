package com.we.weshare.rental

import com.we.weshare.signInAgainst
import com.we.weshare.storeUser
import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.JourneyFetchingService
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.MapStateHolder
import app.core.RemoteConfigKey
import io.reactivex.Single
import app.core.VehicleAdapter
import app.core.VehicleDetails
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.listview.VehicleListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app starts as on a phone against the local backend; the vehicle list, opened by its intent
 * (its caller, the map, is not in the build), shows the city's vehicles near the phone's location.
 */
@RunWith(RobolectricTestRunner::class)
class VehicleListTest {

    private val backend = LocalBackend(0).start()

    /** Stands in for the signed-in session of the auth part. */
    private val session = object : ExternalLinkHandler {
        override fun isEnabled() = true
        override fun getSessionId() = "token"
        override fun getDetails() = "user"
        override fun getRedirectUrl() = "token"
        override fun clear() {}
        override fun setLoading(loading: Boolean) {}
        override fun handleIntent(intent: Intent): Single<String> = Single.just("token")
    }

    @Before
    fun setUp() {
        // The app's start loads the city's vehicles for the stored user (ApplicationObserver).
        storeUser()
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        // What the app's start began stops before Koin does.
        GlobalContext.get().koin.get<JourneyFetchingService>().stop()
        stopKoin()
        backend.stop()
    }

    private fun rowTexts(list: RecyclerView, row: Int): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view is TextView && view.visibility == View.VISIBLE) texts += view.text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(list.getChildAt(row))
        return texts
    }

    /** The list opened about 340 m from B-WS 101 and 2.2 km from B-WS 102 (Unter den Linden / Tiergarten). */
    private fun openNearBWs101(): VehicleListActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.5200; longitude = 13.4100; time = System.currentTimeMillis()
        }
        shadowOf(locationManager).simulateLocation(here)

        val activity = Robolectric.buildActivity(VehicleListActivity::class.java, Intent(app, VehicleListActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.vehicleList)
        val end = System.currentTimeMillis() + 5000
        while (list.childCount == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun theVehiclesNearThePhoneShowNearestFirst() {
        val list = openNearBWs101().findViewById<RecyclerView>(R.id.vehicleList)

        assertEquals(1, list.childCount)
        // The farther B-WS 102 is left out; distances in the default (US) locale's units.
        assertEquals(listOf("ID.3", "B-WS 101", "371 yards", "Range", "~320 km"), rowTexts(list, 0))
        // While its picture loads, the row shows the bundled picture of its model.
        assertEquals(R.drawable.vehicle_icon_id3, ((list.adapter as VehicleAdapter).currentList[0] as VehicleDetails).fallbackResId)
    }

    @Test
    fun aTappedRowSelectsItsVehicleOnTheMapAndTheListCloses() {
        val activity = openNearBWs101()

        activity.findViewById<RecyclerView>(R.id.vehicleList).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val selected = GlobalContext.get().koin.get<MapStateHolder>().selectedVehicle.blockingFirst().vehicle
        assertEquals("B-WS 101", selected?.vehiclePlate)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theListStaysOpenWhenAnotherScreenCoversIt() {
        val list = Robolectric.buildActivity(VehicleListActivity::class.java).setup().pause().stop()

        assertFalse(list.get().isFinishing)
    }
}
