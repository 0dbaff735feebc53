/*
 * A Retrofit interface for the rental journey lifecycle: booking, starting and ending a trip,
 * stopovers, cancellation, flashing lights and mobilizing, plus CO2 savings and a price estimate.
 * Request bodies and most responses are wrapped in FirebaseData, so each payload travels under a
 * "data" key. Seven calls return a Single and two return a Completable, while the last two are
 * suspend functions that return the wrapped payload directly.
 */
package com.we.weshare.http.rental

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.dto.CancelJourneyRequest
import com.we.weshare.http.rental.dto.Co2SavingsResponse
import com.we.weshare.http.rental.dto.EstimateJourneyPriceRequest
import com.we.weshare.http.rental.dto.EstimateJourneyPriceResponse
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.JourneyIdRequest
import com.we.weshare.http.rental.dto.JourneyResponse
import com.we.weshare.http.rental.dto.MobilizeRequest
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import app.core.Completable
import app.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RentalApi {

    /**
     * The method name differs from the path, which is bookVehicle; it and the journey calls below
     * all return a wrapped JourneyResponse.
     */
    @POST("bookVehicle")
    fun reserveVehicle(@Body data: FirebaseData<ReserveVehicleRequest>): Single<FirebaseData<JourneyResponse>>

    @GET("getCurrentJourney")
    fun getCurrentJourneyFunction(): Single<FirebaseData<JourneyResponse>>

    @POST("endTrip")
    fun journeyEndFunction(@Body data: FirebaseData<JourneyIdRequest>): Single<FirebaseData<JourneyResponse>>

    /**
     * The only trip call whose request carries a PIN alongside the journey id.
     */
    @POST("startTrip")
    fun journeyStartFunction(@Body data: FirebaseData<JourneyIdAndPinRequest>): Single<FirebaseData<JourneyResponse>>

    @POST("startStopOver")
    fun startStopOverFunction(@Body data: FirebaseData<JourneyIdRequest>): Single<FirebaseData<JourneyResponse>>

    @POST("endStopOver")
    fun endStopOverFunction(@Body data: FirebaseData<JourneyIdRequest>): Single<FirebaseData<JourneyResponse>>

    @POST("cancelBooking")
    fun journeyCancelFunction(@Body data: FirebaseData<CancelJourneyRequest>): Single<FirebaseData<JourneyResponse>>

    /**
     * Takes no body and yields no payload; only success or failure reaches the caller.
     */
    @POST("flashVehicleLights")
    fun activateFlashlights(): Completable

    @POST("mobilize")
    fun mobilizeVehicle(@Body data: FirebaseData<MobilizeRequest>): Completable

    /**
     * As a suspend function, it returns the result directly or throws, instead of emitting it
     * through a Single.
     */
    @GET("getCo2Savings")
    suspend fun getCo2Savings(@Query("journeyId") journeyId: String): FirebaseData<Co2SavingsResponse>

    /**
     * Retrofit sends NEED-AUTHORIZATION: NO as a plain request header; no other method here sets
     * it.
     */
    @Headers("NEED-AUTHORIZATION: NO")
    @POST("calculateTripPrice")
    suspend fun estimateJourneyPrice(@Body data: FirebaseData<EstimateJourneyPriceRequest>): FirebaseData<EstimateJourneyPriceResponse>
}
