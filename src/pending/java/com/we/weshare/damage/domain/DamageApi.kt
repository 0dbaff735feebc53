/*
 * Declares a Retrofit GET request to getDamages that yields damage data wrapped in FirebaseData.
 */
package com.we.weshare.damage.domain

import com.we.weshare.http.okhttp.FirebaseData
import o.ApiCall
import retrofit2.http.GET

interface DamageApi {

    @GET("getDamages")
    fun getDamages():
            ApiCall<FirebaseData<DamageResponse>>

}
