/*
 * Declares the Retrofit call that fetches the help configuration as an RxJava Single, with two
 * fixed headers sent on every request.
 */
package com.we.weshare.help.data

import com.we.weshare.help.data.dto.HelpConfigResponse
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface HelpApi {
    @GET("getContextualHints")
    @Headers("toggle_include_report_damages_as_action: true", "NEED-AUTHORIZATION: NO")
    fun getConfig(): Single<FirebaseData<HelpConfigResponse>>
}
