package app.core

import android.app.Activity
import android.content.Intent
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.PaymentStatus
import com.we.weshare.billing.domain.PaymentApi
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException

/**
 * The user's payment method on file (getPaymentData): fetchPaymentData loads it again and
 * paymentData repeats the latest one to every subscriber. A failed load is logged and leaves the
 * last value in place. pay opens the payment provider's screen (the Adyen drop-in, whose methods
 * list holds cards and PayPal alike); its activity result, handed to onActivityResult, is read by
 * the result handler and published on paymentStatus.
 */
class PaymentService internal constructor(
    override val networkService: BooleanStateSource,
    private val paymentApi: PaymentApi,
    private val resultHandler: PaymentResultHandler
) : PaymentDataFetcher, NetworkAware {

    /** The payment option the user picked in the payment bottom sheet. */
    enum class Request { Adyen, Paypal }

    private val statusSubject = PublishSubject.create<PaymentStatus>()

    fun pay(activity: Activity, request: Request): Completable = resultHandler.getPaymentLauncher(activity)

    fun paymentStatus(): Observable<PaymentStatus> = statusSubject

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        statusSubject.onNext(resultHandler.parseResult(requestCode, resultCode, data))

    private val paymentDataSubject = BehaviorSubject.create<PaymentData>()

    val paymentData: Observable<PaymentData> = paymentDataSubject

    override fun fetchPaymentData() {
        safeFirebaseCall(Single.fromCallable {
            val response = paymentApi.fetchPaymentData().execute()
            if (!response.isSuccessful) throw HttpException(response)
            response.body()!!
        }).subscribeBy(
            onError = { AppLogger2.logger.error(it, "Error fetching the payment data") },
            onSuccess = paymentDataSubject::onNext
        )
    }
}
