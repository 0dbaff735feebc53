package app.core

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.we.weshare.billing.domain.adyen.AdyenApi
import org.json.JSONObject

/**
 * All three calls pass their AdyenApi request through network(), and networkService is the
 * NetworkAware member given here.
 */
class AdyenPaymentRepository(
    override val networkService: BooleanStateSource,
    private val adyenApi: AdyenApi,
) : AdyenPaymentApi, NetworkAware {
    override fun getPaymentMethods(): StateFlowSource<PaymentMethodsApiResponse> =
        network(adyenApi.getPaymentMethods())

    override fun sendPayment(payment: JSONObject): StateFlowSource<JSONObject> =
        network(adyenApi.sendPayment(payment))

    override fun sendPaymentsDetails(
        actionComponentJson: JSONObject,
    ): StateFlowSource<AdyenApi.PaymentDetailsResponse> =
        network(adyenApi.sendPaymentsDetails(actionComponentJson))
}
