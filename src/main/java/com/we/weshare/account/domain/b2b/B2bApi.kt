package com.we.weshare.account.domain.b2b

import com.we.weshare.account.domain.b2b.dto.AddBusinessProfileRequest
import com.we.weshare.http.okhttp.FirebaseData
import app.core.ya6
import retrofit2.http.Body
import retrofit2.http.POST

interface B2bApi {
    /**
     * No leading slash, so the path resolves beneath the base URL's path.
     */
    @POST("addBusinessProfile")
    fun addBusinessProfile(@Body request: FirebaseData<AddBusinessProfileRequest>): ya6<FirebaseData<Boolean>>
}
