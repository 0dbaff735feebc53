/*
 * Declares the Retrofit GET endpoint that fetches the user's credits as a single RxJava emission
 * wrapped in FirebaseData.
 */
package com.we.weshare.profile.credithistory.data

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.profile.credithistory.data.dto.CreditListResponse
import io.reactivex.Single
import retrofit2.http.GET

interface CreditApi {

    @GET("getUserCredits")
    fun getUserCredits(): Single<FirebaseData<CreditListResponse>>

}
