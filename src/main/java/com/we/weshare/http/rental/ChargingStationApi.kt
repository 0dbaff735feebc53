/*
 * A Retrofit interface for charging stations: a POST search whose request and list result are both
 * wrapped in FirebaseData, and a GET of one station's details by its stationId query parameter,
 * each returned as a Single.
 */
package com.we.weshare.http.rental

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.dto.ChargingStationResponse
import com.we.weshare.http.rental.dto.SearchChargingStationsRequest
import app.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChargingStationApi {

    @POST("searchChargingStations")
    fun searchChargingStations(@Body request: FirebaseData<SearchChargingStationsRequest>): Single<FirebaseData<List<ChargingStationResponse>>>

    @GET("getChargingStationDetails")
    fun getChargingStationDetails(@Query("stationId") stationId: String): Single<FirebaseData<ChargingStationResponse>>
}
