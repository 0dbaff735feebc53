/*
 * Loads the payment methods and turns them into a Completable launch step, then maps the result
 * Intent of request 529 to a PaymentStatus. getPaymentLauncher runs the lookup through a mapper
 * and then a success callback, and both get the activity and this handler. parseResult checks the
 * result code and the matching extra. Any unmatched case, such as another request code, a null
 * Intent or a missing extra, ends as CANCELLED.
 */
package app.core

import android.app.Activity
import android.content.Intent
import com.we.weshare.billing.data.PaymentStatus
import com.we.weshare.vault.Vault
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap

internal class AdyenPaymentHandler(
    private val adyenRepository: AdyenPaymentApi,
    val vault: Vault,
    private val notificationManager: SnackBarHost
) : PaymentResultHandler {
    /**
     * Wraps the payment methods in SingleMap, SingleDoOnSuccess and then CompletableFromSingle; both callbacks receive this handler.
     */
    override fun getPaymentLauncher(activity: Activity): Completable = adyenRepository.getPaymentMethods()
        .let { SingleMap(it, PaymentMethodsMapper(activity, this, 0)) }
        .let { SingleDoOnSuccess(it, PaymentMethodsCallback(activity, this)) }
        .let { CompletableFromSingle(it) }

    override fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): PaymentStatus = when (val result =
        data.takeIf { requestCode == 529 }
            ?.let {
                when {
                    // A cancel whose reason is exactly "Canceled by user" maps to CANCELLED; any
                    // other reason, even an empty one, maps to ERROR.
                    resultCode == Activity.RESULT_CANCELED && data?.hasExtra("error_reason") == true ->
                        with(data.getStringExtra("error_reason").orEmpty()) {
                            if (this == "Canceled by user") AdyenResult.Canceled() else AdyenResult.Error(this)
                        }
                    // An OK result maps to AUTHORIZED whatever text the extra holds.
                    resultCode == Activity.RESULT_OK && data?.hasExtra("payment_result") == true ->
                        with(data.getStringExtra("payment_result").orEmpty()) {
                            AdyenResult.Authorized(this)
                        }
                    else -> null
                }
            }) {
        is AdyenResult.Canceled -> PaymentStatus.CANCELLED
        is AdyenResult.Error -> PaymentStatus.ERROR
        is AdyenResult.Authorized -> PaymentStatus.AUTHORIZED
        null -> PaymentStatus.CANCELLED
    }
}
