/*
 * Declares the Retrofit calls for subscription status, pricing, cancellation and activation. The
 * two GET reads each emit one FirebaseData-wrapped DTO through an RxJava Single, while the two
 * POST actions return Completable, so callers learn only success or failure.
 */
package com.we.weshare.account.domain.subscription

import com.we.weshare.account.domain.subscription.dto.SubscriptionPricingResponse
import com.we.weshare.account.domain.subscription.dto.SubscriptionStatusResponse
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST

interface SubscriptionApi {
    @GET("subscriptionStatus")
    fun getSubscriptionStatus() : Single<FirebaseData<SubscriptionStatusResponse>>

    @POST("cancelSubscription")
    fun cancelSubscription() : Completable

    @GET("getPricing")
    fun getSubscriptionPricing():Single<FirebaseData<SubscriptionPricingResponse>>

    @POST("activateSubscription")
    fun activateSubscription():Completable
}
