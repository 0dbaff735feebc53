/*
 * Retrofit endpoint that posts to checkVersion without authorization and reports only completion
 * or error.
 */
package com.we.weshare.http.update

import io.reactivex.Completable
import retrofit2.http.Headers
import retrofit2.http.POST

interface UpdateApi {
    @Headers("NEED-AUTHORIZATION: NO")
    @POST("checkVersion")
    fun checkVersionFunction(): Completable
}
