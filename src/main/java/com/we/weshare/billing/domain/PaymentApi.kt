/*
 * Declares Retrofit calls that fetch payment data and submit PayPal payment data, each wrapped in
 * FirebaseData.
 */
package com.we.weshare.billing.domain

import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.domain.dto.PaymentDataResponse
import com.we.weshare.billing.domain.dto.PaypalPaymentRequest
import com.we.weshare.http.okhttp.FirebaseData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PaymentApi {
    @GET("getPaymentData")
    fun fetchPaymentData(): Call<FirebaseData<PaymentData>>

    /**
     * Returns an unexecuted Call, so nothing is sent until the caller executes or enqueues it.
     */
    @POST("submitPaymentData")
    fun submitPaypalPaymentData(
        @Body request: FirebaseData<PaypalPaymentRequest>
    ): Call<FirebaseData<PaymentDataResponse>>
}
