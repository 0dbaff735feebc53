/*
 * Retrofit endpoint asking the backend to send a magic link; it completes without a response body.
 */
package com.we.weshare.account.domain.weshareid

import com.we.weshare.account.domain.weshareid.dto.SendMagicLinkRequest
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface WeShareIdApi {

    /**
     * The caller supplies the x-sha2-signature value and the FirebaseData-wrapped body; a fixed
     * NEED-AUTHORIZATION: NO header is added to every request.
     */
    @POST("mlink-sendMagicLink")
    @Headers("NEED-AUTHORIZATION: NO")
    fun sendMagicLink(
        @Header("x-sha2-signature") emailSignature: String,
        @Body request: FirebaseData<SendMagicLinkRequest>
    ): Completable
}
