/*
 * Exposes the Adyen payment calls as RxJava Singles. Each public method takes a retrofit Call from
 * AdyenApi and hands it to network. network runs the call inside Single.fromCallable, so nothing
 * is sent until the Single is subscribed, and each subscription executes it again.
 */
package app.core

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.we.weshare.billing.domain.adyen.AdyenApi
import com.we.weshare.http.okhttp.FirebaseData
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.Call
import retrofit2.HttpException

class AdyenPaymentRepository(
    override val networkService: BooleanStateSource,
    private val adyenApi: AdyenApi,
) : AdyenPaymentApi, NetworkAware {
    override fun getPaymentMethods(): Single<PaymentMethodsApiResponse> =
        network(adyenApi.getPaymentMethods())

    override fun sendPayment(payment: JSONObject): Single<JSONObject> =
        network(adyenApi.sendPayment(payment))

    override fun sendPaymentsDetails(
        actionComponentJson: JSONObject,
    ): Single<AdyenApi.PaymentDetailsResponse> =
        network(adyenApi.sendPaymentsDetails(actionComponentJson))

    /** The call run on the io scheduler; a failed response fails the Single (safeFirebaseCall). */
    private fun <T : Any> network(call: Call<FirebaseData<T>>): Single<T> = safeFirebaseCall(Single.fromCallable {
        val response = call.execute()
        // A non-2xx response becomes an HttpException, so the Single errors instead of emitting a
        // body.
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    })
}
