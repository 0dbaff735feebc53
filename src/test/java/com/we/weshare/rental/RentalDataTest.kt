/*
 * Signs in against a local backend, then calls the assets and journey Retrofit services from the
 * Koin container and converts their responses with the app's mappers. The journey test steps one
 * reservation through start, stopover and end, and round-trips a journey through a Parcel. The
 * scheduler test starts RentalScheduler and watches the journey bus and the map's vehicle stream.
 * Each test gets a fresh backend and Koin container, both stopped in tearDown.
 */
package com.we.weshare.rental

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.os.Looper
import app.core.AreaOfOperationMapper
import app.core.ListMapper
import app.core.Converter3
import app.core.ExternalLinkHandler
import app.core.ExtraFeesMapper
import app.core.Journey
import app.core.JourneyResponseMapper
import app.core.ParkingFeeMapper
import app.core.FeatureConfigService
import app.core.ActionStateSource
import app.core.JourneyFetchingService
import app.core.MapStateHolder
import app.core.RentalScheduler
import app.core.PricingSetMapper
import app.core.PromotionMapper
import app.core.RemoteConfigKey
import app.core.ResponseMapper
import app.core.SpecialZoneMapper
import app.core.TripReward
import app.core.VehicleMapper
import app.core.VehiclePricingMapper
import app.core.WeLocation
import com.we.weshare.SignedInSession
import com.we.weshare.http.assets.AssetsApi
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import android.os.Parcel
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.JourneyIdRequest
import com.we.weshare.http.rental.dto.JourneyResponse
import com.we.weshare.http.rental.dto.LocationResponse
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import com.we.weshare.http.rental.dto.TripRewardResponse
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * The app starts as on a phone; its assets and journey Retrofits reach the local backend, and the
 * vehicles, home zone and special zones of a city, and the user's journey as it moves from booking
 * to its end, become the app's model through its mappers.
 */
@RunWith(RobolectricTestRunner::class)
class RentalDataTest {

    /**
     * Created as a field, so each test instance has its own backend, already started before setUp
     * signs in against it.
     */
    private val backend = LocalBackend(0).start()
    private lateinit var assets: AssetsApi
    private lateinit var journeys: RentalApi

    /**
     * One ResponseMapper type, cast to two converter types, supplies the location and trip-reward
     * conversions. Kotlin cannot check these casts, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private val vehicleMapper = VehicleMapper(
        ResponseMapper(4) as Converter3<LocationResponse, WeLocation>,
        PricingSetMapper(VehiclePricingMapper()),
        ResponseMapper(5) as Converter3<TripRewardResponse, TripReward>,
        PromotionMapper(),
    )

    private val session = SignedInSession

    @Before
    fun setUp() {
        // signInAgainst returns the Koin instance. The two Retrofits are looked up by path
        // qualifier from that container, after sign-in.
        val koin = signInAgainst(backend, session)
        assets = koin.get<Retrofit>(named("/assets/")).create(AssetsApi::class.java)
        journeys = koin.get<Retrofit>(named("/journey/")).create(RentalApi::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theCitysVehiclesAndZonesBecomeTheAppsModel() {
        // Each vehicle DTO goes through vehicleMapper. The plate order asserted next shows the
        // mapper keeps the backend's order.
        val vehicles = assets.getAvailableVehicles("berlin").blockingGet().data.map(vehicleMapper::convert)
        assertEquals(listOf("B-WS 101", "B-WS 102"), vehicles.map { it.vehiclePlate })
        val first = vehicles[0]
        assertEquals(WeLocation(52.52, 13.405), first.location)
        assertEquals(0.29, first.price.standard.perMinute, 0.0)
        // A null perDay shows the mapper leaves daily pricing absent rather than zero.
        assertNull(first.price.standard.perDay)
        assertEquals("pricing-berlin", first.pricingModelId)
        assertNull(first.promotion)
        // A city with no vehicles gives an empty list, not an error.
        assertTrue(assets.getAvailableVehicles("hamburg").blockingGet().data.isEmpty())

        // single() fails the test if Berlin ever returns more than one area of operation.
        val homeZone = assets.getAreasOfOperation("berlin").blockingGet().data.map(AreaOfOperationMapper(ListMapper(6))::convert).single()
        assertEquals(4, homeZone.area.size)
        assertEquals(WeLocation(52.56, 13.30), homeZone.area[0])
        assertFalse(homeZone.forbidden)

        // Special zones use their own mapper with the same location converter. Berlin has exactly
        // one, which the single() calls below enforce.
        @Suppress("UNCHECKED_CAST")
        val zones = assets.getSpecialZones("berlin").blockingGet().data
            .map(SpecialZoneMapper(ResponseMapper(4) as Converter3<LocationResponse, WeLocation>)::convert)
        assertEquals("Airport BER", zones.single().name)
        assertEquals(WeLocation(52.3667, 13.5033), zones.single().midpoint)
        assertEquals(5.0, zones.single().fee, 0.0)
    }

    @Test
    fun theJourneyMovesFromBookingThroughTripAndStopoverToItsEnd() {
        // No price package comes with these journeys.
        val mapper = JourneyResponseMapper(ExtraFeesMapper(ParkingFeeMapper()), vehicleMapper, { error("no package") })
        // The PIN stored on the backend account, which journeyStartFunction checks below.
        backend.account.pin = "1234"
        // Index 1 picks the second Berlin vehicle, B-WS 102, whose plate the trip history must
        // show at the end.
        val vehicle = vehicleMapper.convert(assets.getAvailableVehicles("berlin").blockingGet().data[1])
        val booked = mapper.convert(journeys.reserveVehicle(FirebaseData(
            ReserveVehicleRequest(vehicle.id, vehicle.cityId, vehicle.serviceId, "profile-1", vehicle.pricingModelId, null))).blockingGet().data)
        assertTrue(booked.isBookPending())
        assertEquals(vehicle, booked.vehicle)
        val id = booked.id!!

        // test() with awaitTerminalEvent collects the failure instead of throwing it, so its HTTP
        // 400 can be read.
        val wrongPin = journeys.journeyStartFunction(FirebaseData(JourneyIdAndPinRequest(id, "0000"))).test().apply { awaitTerminalEvent() }
        assertEquals(400, (wrongPin.errors().single() as HttpException).code())
        // Only the matching PIN moves the journey into the trip.
        val inTrip = mapper.convert(journeys.journeyStartFunction(FirebaseData(JourneyIdAndPinRequest(id, "1234"))).blockingGet().data)
        assertTrue(inTrip.isInTrip())
        val stopover = mapper.convert(journeys.startStopOverFunction(FirebaseData(JourneyIdRequest(id))).blockingGet().data)
        assertEquals(Journey.JourneyStatus.IN_STOPOVER, stopover.status)
        assertTrue(stopover.isInTripOrStopover())

        // The journey as a screen hands it on (RentalNavigatorImpl puts it in an intent).
        val parcel = Parcel.obtain()
        // The position is rewound before reading so CREATOR reads from the start. Equality with
        // the original shows no field is lost on the way.
        stopover.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(stopover, Journey.CREATOR.createFromParcel(parcel))
        parcel.recycle()

        // Ending the stopover returns the journey to in-trip, and ending the journey leaves it
        // idle.
        assertTrue(mapper.convert(journeys.endStopOverFunction(FirebaseData(JourneyIdRequest(id))).blockingGet().data).isInTrip())
        assertTrue(mapper.convert(journeys.journeyEndFunction(FirebaseData(JourneyIdRequest(id))).blockingGet().data).isIdle())
        // The ended trip appears exactly once in the backend's history.
        assertEquals("B-WS 102", backend.tripHistory.trips.single().vehiclePlate)
        // A status the app does not know counts as idle.
        assertTrue(mapper.convert(JourneyResponse(id = id, status = "on_maintenance")).isIdle())
    }


    @Test
    fun theSchedulerPutsTheJourneyOnTheBusAndLoadsTheCitysVehicles() {
        val koin = GlobalContext.get().koin
        val request = ReserveVehicleRequest("vehicle-1", "berlin", "service-berlin", "profile-1", "pricing-berlin", null)
        // Reserving on the backend first gives the scheduler a booked journey to find.
        journeys.reserveVehicle(FirebaseData(request)).blockingGet()
        // Both streams are subscribed before the scheduler starts, so its first emissions are
        // recorded.
        val bus = koin.get<ActionStateSource>().journeyObservable().test()
        val vehicles = koin.get<MapStateHolder>().observeVehicles().test()
        // As ApplicationObserver starts it for a signed-in user.
        val scheduler = koin.get<JourneyFetchingService>() as RentalScheduler
        // stop is in the finally block so the scheduler's repeated fetching ends even when an
        // assertion fails.
        scheduler.start()
        try {
            waitFor { bus.valueCount() > 0 && vehicles.valueCount() > 0 }
            assertTrue(bus.values().last().isBookPending())
            assertEquals(listOf("B-WS 102"), vehicles.values().last().map { it.vehiclePlate })
            // While booked, the journey is fetched every refresh period; once it is over, every fifth.
            waitFor { scheduler.pendingCount == 1 }
            // Clearing the backend's journey ends it on the server side. The next fetch then puts
            // an idle journey on the bus.
            backend.rental.journey = null
            waitFor { bus.values().last().isIdle() }
            waitFor { scheduler.pendingCount == 5 }
        } finally {
            scheduler.stop()
        }
    }
}
