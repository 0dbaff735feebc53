package com.we.weshare.rental.bottomsheet

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.BookingState
import app.core.MapStateHolder
import app.core.Mileage
import app.core.PricePackageItem
import app.core.RentalRepository
import app.core.StateHolder
import app.core.TripDurationFormatter
import com.we.weshare.R
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.rental.bottomsheet.info.RentalInfoFragment
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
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
    private lateinit var screen: FragmentActivity

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun open() {
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, RentalInfoFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    /**
     * The app's scheduler may have fetched the journey before the booking and answer after it: fetch again until shown,
     * one fetch at a time, and let the last one answer, so that no fetch answers after a later change of the journey.
     */
    private fun waitForTime(pattern: String) {
        var fetch: Disposable? = null
        waitFor {
            text(R.id.rental_detail_time_text_view).matches(Regex(pattern)).also {
                if (!it && fetch?.isDisposed != false) {
                    fetch = GlobalContext.get().koin.get<RentalRepository>().fetchCurrentJourney().onErrorComplete().subscribe()
                }
            }
        }
        waitFor { fetch?.isDisposed != false }
    }

    @Test
    fun theSheetShowsTheSelectedVehicleWithItsPriceThenItsReservation() {
        val koin = signInAgainst(backend)
        val vehicles = koin.get<MapStateHolder>()
        val loaded = vehicles.observeVehicles().test()
        vehicles.refresh()
        waitFor { loaded.valueCount() > 0 }
        vehicles.selectVehicle(loaded.values().last().first { it.id == "vehicle-1" })

        open()

        assertEquals("ID.3", text(R.id.rental_detail_car_model_text_view))
        assertEquals("B-WS 101", text(R.id.rental_detail_car_plate_text_view))
        val perMinute = TripDurationFormatter.CurrencyFormatter().formatCurrency(0.29, "EUR")
        assertEquals(screen.getString(R.string.rental_info_price_per_minute, perMinute), text(R.id.rental_detail_pricing_per_minute_text_view))

        koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet()

        // 15 minutes of reservation count down from "14:59" or "15:00".
        waitForTime("1[45]:\\d\\d")
        assertEquals("B-WS 101", text(R.id.rental_detail_car_plate_text_view))
    }

    /** Vehicle-1 selected on the map, its sheet open, "3 hours" chosen; returns the app's Koin and the map's selection of a vehicle by id. */
    private fun threeHoursChosenForVehicle1(): Pair<Koin, (String) -> Unit> {
        val koin = signInAgainst(backend)
        val vehicles = koin.get<MapStateHolder>()
        val loaded = vehicles.observeVehicles().test()
        vehicles.refresh()
        waitFor { loaded.valueCount() > 0 }
        val select = { id: String -> vehicles.selectVehicle(loaded.values().last().first { it.id == id }) }
        select("vehicle-1")
        open()
        koin.get<StateHolder>().apply(BookingState.Package(PricePackageItem("pkg-3h", 19.0, "EUR", 180, "3 hours", null, null, Mileage(100, 0.29))))
        return koin to select
    }

    @Test
    fun aPackageChosenForOneVehicleIsNotKeptForAnother() {
        val (koin, select) = threeHoursChosenForVehicle1()
        val packages = koin.get<StateHolder>()
        // Another sheet takes its place (a charging station's); the next vehicle opens a new one.
        screen.supportFragmentManager.run { beginTransaction().remove(fragments.single()).commitNow() }

        select("vehicle-2")
        open()

        assertEquals("B-WS 102", text(R.id.rental_detail_car_plate_text_view))
        assertEquals(null, packages.getId())
    }

    @Test
    fun aPackageIsBookedOnlyForTheBookingItWasChosenFor() {
        val (koin, select) = threeHoursChosenForVehicle1()
        val packages = koin.get<StateHolder>()
        val journey = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
            .reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", null, "pricing-berlin", "pkg-3h")))
            .blockingGet().data!!
        waitForTime("1[45]:\\d\\d")

        // The booking is cancelled; the same vehicle is selected again.
        koin.get<RentalRepository>().cancelJourney(journey.id!!, false).subscribe()
        select("vehicle-1")

        waitFor { text(R.id.rental_detail_time_text_view).isEmpty() }
        assertEquals("B-WS 101", text(R.id.rental_detail_car_plate_text_view))
        assertEquals(null, packages.getId())
    }

    @Test
    fun aRunningTripShowsItsTimeCountingUpAndItsPrice() {
        val koin = signInAgainst(backend)
        val api = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
        val journey = api.reserveVehicle(FirebaseData(ReserveVehicleRequest("vehicle-2", "berlin", "service-berlin", null, "pricing-berlin", null)))
            .blockingGet().data!!
        backend.account.pin = "1234"
        api.journeyStartFunction(FirebaseData(JourneyIdAndPinRequest(journey.id!!, "1234"))).blockingGet()
        open()

        waitForTime("0:0\\d")
        assertEquals("B-WS 102", text(R.id.rental_detail_car_plate_text_view))
        val perMinute = TripDurationFormatter.CurrencyFormatter().formatCurrency(0.29, "EUR")
        assertEquals(screen.getString(R.string.rental_info_price_per_minute, perMinute), text(R.id.rental_detail_pricing_per_minute_text_view))
    }
}
