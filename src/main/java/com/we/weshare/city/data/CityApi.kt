/*
 * Retrofit service that sends the getCities GET request with a NEED-AUTHORIZATION: NO header and
 * emits the city list wrapped in FirebaseData through an RxJava Single.
 */
package com.we.weshare.city.data

import com.we.weshare.city.data.dto.CityResponse
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface CityApi {

    @GET("getCities")
    @Headers("NEED-AUTHORIZATION: NO")
    fun getSupportedCities(): Single<FirebaseData<List<CityResponse>>>
}
