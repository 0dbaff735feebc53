/*
 * Retrofit endpoint posting a business-profile request wrapped in FirebaseData; the Single emits
 * one wrapped Boolean reply.
 */
package com.we.weshare.account.domain.b2b

import com.we.weshare.account.domain.b2b.dto.AddBusinessProfileRequest
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface B2bApi {
    @POST("addBusinessProfile")
    fun addBusinessProfile(@Body request: FirebaseData<AddBusinessProfileRequest>): Single<FirebaseData<Boolean>>
}
