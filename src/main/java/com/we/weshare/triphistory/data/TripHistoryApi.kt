/*
 * Declares the Retrofit GET call for getTripHistory, which always sends the business-trips header
 * and returns the trips wrapped in FirebaseData inside a Single.
 */
package com.we.weshare.triphistory.data

import app.core.Single
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.triphistory.data.dto.TripResponse
import retrofit2.http.GET
import retrofit2.http.Headers

interface TripHistoryApi {
    @GET("getTripHistory")
    @Headers("toggle_include_business_trips: true")
    fun getTripHistory(): Single<FirebaseData<List<TripResponse>>>
}
