package app.core

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.we.weshare.billing.domain.adyen.AdyenApi

import io.reactivex.Single
import org.json.JSONObject

/**
 * Fetches payment methods and sends payment data for the Adyen checkout.
 */
interface AdyenPaymentApi {

    /**
     * Request bodies are JSON objects, and results come back through a Single rather than
     * being returned directly.
     */
    fun sendPayment(requestBody: JSONObject): Single<JSONObject>

    fun sendPaymentsDetails(requestBody: JSONObject): Single<AdyenApi.PaymentDetailsResponse>

    fun getPaymentMethods(): Single<PaymentMethodsApiResponse>
}
