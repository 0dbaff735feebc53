package com.we.weshare.billing.domain.adyen

import androidx.annotation.Keep
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.dropin.service.DropInService
import com.adyen.checkout.dropin.service.DropInServiceResult
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.core.AdyenPaymentApi
import app.core.AppLogger2
import org.json.JSONObject
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Drop-in service that forwards the payment calls of the drop-in to the app's backend.
 */
class DropInServiceImpl : DropInService() {

    companion object {
        const val flags = 0
    }

    /**
     * Koin resolves these lazily, on first use inside the coroutines below.
     */
    private val paymentApi: AdyenPaymentApi by inject()
    private val moshi: Moshi by inject()

    /**
     * Makes a payment call with the component state data.
     *
     * @param state The state of the payment component.
     * @param json The [JSONObject] object to make the payment call with.
     */
    override fun onPaymentsCallRequested(state: PaymentComponentState<*>, json: JSONObject) {
        // Launched as a coroutine so the network call does not block the thread that calls this
        // method.
        launch(Dispatchers.IO) {
            AppLogger2.logger.debug(json.toString())

            val request = PaymentRequestData()
            // Serializing a fresh instance supplies the default channel, the current device locale
            // and the returnUrl.
            val requestDataJson = moshi.adapter(PaymentRequestData::class.java).toJson(request)

            // Merge the component data into the request data
            val paymentsRequest = JSONObject(requestDataJson)
            // Component keys overwrite request fields with the same name. For example, a locale
            // sent by the drop-in replaces the device locale.
            json.keys().forEach { paymentsRequest.put(it, json.get(it)) }

            val paymentsResponse = try {
                paymentApi.sendPayment(paymentsRequest).await()
            } catch (e: Exception) {
                AppLogger2.logger.error(e)
                sendResult(DropInServiceResult.Error(e.message))
                return@launch
            }

            // An action in the response is handed back to the drop-in to perform. Without one, the
            // flow ends here.
            if(paymentsResponse.has("action")) {
                // Action was specified.
                val action = Action.SERIALIZER.deserialize(paymentsResponse.getJSONObject("action"))
                // After performing the action, the drop-in continues through
                // onDetailsCallRequested.
                sendResult(DropInServiceResult.Action(action))
            } else {
                sendResult(DropInServiceResult.Finished("No Action"))
            }
        }
    }

    /**
     * Makes a payment details call with the component state data.
     *
     * @param actionComponentData the data from the action component.
     * @param detailsJson The [JSONObject] object to make the payment details call with.
     */
    override fun onDetailsCallRequested(actionComponentData: ActionComponentData, detailsJson: JSONObject) {
        launch(Dispatchers.IO) {
            val finalResult = try {
                val detailsResponse = paymentApi.sendPaymentsDetails(detailsJson).await()
                // A present resultCode finishes the flow with that code. A null response or a null
                // code is reported as an error.
                when {
                    detailsResponse?.resultCode != null -> DropInServiceResult.Finished(detailsResponse.resultCode)
                    else -> DropInServiceResult.Error("IOException")
                }
            } catch (e: Exception) {
                AppLogger2.logger.error(e)
                DropInServiceResult.Error(e.message)
            }
            sendResult(finalResult)
        }
    }

    /**
     * Payment request data that is serialized to JSON and merged into the payment request.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class PaymentRequestData(
        val channel: String = "Android",
        val locale: String = Locale.getDefault().toString(),
        val returnUrl: String = "example-app-dev://adyen"
    )
}
