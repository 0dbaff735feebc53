/*
 * Declares a Retrofit GET of api/v2/summary.json that sends the NEED-AUTHORIZATION: NO header and
 * emits one OutageResponse.
 */
package com.we.weshare.http.status

import com.we.weshare.http.status.dto.OutageResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface StatusApi {
    @Headers("NEED-AUTHORIZATION: NO")
    @GET("api/v2/summary.json")
    fun getStatus(): Single<OutageResponse>
}
