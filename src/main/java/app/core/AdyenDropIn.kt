package app.core

import android.app.Activity
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.we.weshare.billing.domain.adyen.DropInServiceImpl
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The drop-in's settings for the payment methods the backend offers: DropInServiceImpl makes its
 * calls, with the client key from the vault (key 1, a native key).
 */
internal class PaymentMethodsMapper(
    private val activity: Activity,
    private val handler: AdyenPaymentHandler,
    private val flags: Int
) : Function<PaymentMethodsApiResponse, Pair<PaymentMethodsApiResponse, DropInConfiguration>> {
    override fun apply(response: PaymentMethodsApiResponse) =
        response to DropInConfiguration.Builder(activity, DropInServiceImpl::class.java, handler.vault.resolveKey(1)).build()
}

/** Opens the drop-in; its result comes back to the activity with request code 529. */
internal class PaymentMethodsCallback(
    private val activity: Activity,
    private val handler: AdyenPaymentHandler
) : Consumer<Pair<PaymentMethodsApiResponse, DropInConfiguration>> {
    override fun accept(launch: Pair<PaymentMethodsApiResponse, DropInConfiguration>) =
        DropIn.startPayment(activity, launch.first, launch.second)
}

/** The drop-in's result as AdyenPaymentHandler.parseResult reads it from the activity result. */
internal sealed class AdyenResult {
    class Canceled : AdyenResult()
    class Error(val reason: String) : AdyenResult()
    class Authorized(val result: String) : AdyenResult()
}
