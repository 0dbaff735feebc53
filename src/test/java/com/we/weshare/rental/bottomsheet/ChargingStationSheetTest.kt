package com.we.weshare.rental.bottomsheet

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.ChargingStation
import app.core.WeLocation
import com.we.weshare.R
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationFragment
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The charging station sheet (opened by its fragment: the map that opens it is not in the build)
 * loads the tapped station's details from the local backend and shows its address and free plugs.
 */
@RunWith(RobolectricTestRunner::class)
class ChargingStationSheetTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theSheetShowsTheStationsFreePlugs() {
        signInAgainst(backend)
        backend.chargingStations.stations[0].available = 1
        val screen = openSheetFor("station-1")
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        waitFor { text(R.id.charging_station_name).isNotEmpty() }
        assertEquals("Alexanderplatz 1", text(R.id.charging_station_name))
        assertEquals(screen.getString(R.string.charging_station_details, "1", "4"), text(R.id.charging_station_details))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.charging_station_progress).visibility)
    }

    @Test
    fun aStationTheBackendDoesNotKnowEndsTheLoading() {
        signInAgainst(backend)
        val screen = openSheetFor("station-gone")
        val progress = screen.findViewById<View>(R.id.charging_station_progress)
        waitFor { progress.visibility == View.GONE }
        assertEquals("", screen.findViewById<TextView>(R.id.charging_station_name).text.toString())
    }

    /** Opens the sheet for the station with [id] tapped on the map, as the map's marker hands it on. */
    private fun openSheetFor(id: String): FragmentActivity {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tapped = ChargingStation(id, null, "", "", WeLocation(52.5219, 13.4132))
        screen.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ChargingStationFragment().apply {
                arguments = Bundle().apply { putParcelable("charging_station", tapped) }
            })
            .commitNow()
        return screen
    }
}
