/*
 * Retrofit endpoint reporting a journey vehicle's status, wrapped in FirebaseData and emitted once
 * as a Single.
 */
package com.we.weshare.onboarding.data

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.onboarding.data.dto.VehicleStatusResponse
import io.reactivex.Single
import retrofit2.http.GET

interface OnboardingApi {
    @GET("getJourneyVehicleStatus")
    fun getJourneyVehicleStatusFunction() : Single<FirebaseData<VehicleStatusResponse>>
}
