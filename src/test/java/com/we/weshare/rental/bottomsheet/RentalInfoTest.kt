package com.we.weshare.rental.bottomsheet

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.MapStateHolder
import app.core.RentalRepository
import app.core.TripDurationFormatter
import com.we.weshare.R
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * The rental info sheet (opened by its fragment: the map that hosts it is not in the build) shows
 * the vehicle selected on the map with its price, then the booked journey's countdown.
 */
@RunWith(RobolectricTestRunner::class)
class RentalInfoTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theSheetShowsTheSelectedVehicleWithItsPriceThenItsReservation() {
        val koin = signInAgainst(backend)
        val vehicles = koin.get<MapStateHolder>()
        val loaded = vehicles.observeVehicles().test()
        vehicles.refresh()
        waitFor { loaded.valueCount() > 0 }
        vehicles.selectVehicle(loaded.values().last().first { it.id == "vehicle-1" })

        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, RentalInfoFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

        assertEquals("ID.3", text(R.id.rental_detail_car_model_text_view))
        assertEquals("B-WS 101", text(R.id.rental_detail_car_plate_text_view))
        val perMinute = TripDurationFormatter.CurrencyFormatter().formatCurrency(0.29, "EUR")
        assertEquals(screen.getString(R.string.rental_info_price_per_minute, perMinute), text(R.id.rental_detail_pricing_per_minute_text_view))

        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet()
        koin.get<RentalRepository>().fetchCurrentJourney().subscribe()

        // 15 minutes of reservation count down from "14:59" or "15:00".
        waitFor { text(R.id.rental_detail_time_text_view).matches(Regex("1[45]:\\d\\d")) }
        assertEquals("B-WS 101", text(R.id.rental_detail_car_plate_text_view))
    }
}
