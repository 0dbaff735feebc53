/*
 * Declares the promotion HTTP endpoints as a Retrofit service interface. Each call returns an
 * RxJava Single that emits the decoded reply once or an error, and every request body and reply is
 * wrapped in FirebaseData.
 */
package com.we.weshare.promotion.data

import com.we.weshare.http.dto.AmountWithCurrencyResponse
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.promotion.data.dto.GetFriendReferralResponse
import com.we.weshare.promotion.data.dto.GetPromotionResponse
import com.we.weshare.promotion.data.dto.RedeemPromotionRequestBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PromotionApi {

    /**
     * Of the four calls, only this one sends the NEED-AUTHORIZATION: NO header. The code goes out
     * as the promoCode query parameter.
     */
    @Headers("NEED-AUTHORIZATION: NO")
    @GET("getPromotion")
    fun getPromotion(@Query("promoCode") query: String): Single<FirebaseData<GetPromotionResponse>>

    @GET("getFriendsReferralPromotion")
    fun getFriendReferralPromotion(): Single<FirebaseData<GetFriendReferralResponse>>

    @POST("redeemPromotion")
    fun redeemPromotion(
        @Body promoCode: FirebaseData<RedeemPromotionRequestBody>
    ): Single<FirebaseData<AmountWithCurrencyResponse>>

    @POST("setRegistrationPromotion")
    fun setRegistrationPromotion(@Body promoCode: FirebaseData<RedeemPromotionRequestBody>): Single<FirebaseData<GetPromotionResponse>>
}
