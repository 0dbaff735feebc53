package com.we.weshare.billing.domain.adyen

import androidx.annotation.Keep
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.squareup.moshi.JsonClass
import com.we.weshare.http.okhttp.FirebaseData
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Define the Adyen predefined server calls via an interface.
 * Retrofit will use this information to perform the call.
 */
interface AdyenApi {
    /**
     * This call can be made to obtain a list of available payments methods.
     */
    @GET("getPaymentMethods")
    fun getPaymentMethods(): Call<FirebaseData<PaymentMethodsApiResponse>>

    /**
     * This call can be made to perform a payment with the Adyen API.
     */
    @POST("sendPayment")
    fun sendPayment(
        @Body paymentComponentJson: JSONObject
    ): Call<FirebaseData<JSONObject>>

    /**
     * This call can be made to complete a payment with the Adyen API.
     */
    @POST("sendPaymentDetails")
    fun sendPaymentsDetails(
        @Body actionComponentJson: JSONObject
    ): Call<FirebaseData<PaymentDetailsResponse>>

    @JsonClass(generateAdapter = true)
    @Keep
    data class PaymentDetailsResponse(val resultCode: String)
}
