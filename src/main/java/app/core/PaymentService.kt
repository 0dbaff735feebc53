package app.core

import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.domain.PaymentApi
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import retrofit2.HttpException

/**
 * The user's payment method on file (getPaymentData): fetchPaymentData loads it again and
 * paymentData repeats the latest one to every subscriber. A failed load is logged and leaves the
 * last value in place.
 */
class PaymentService(
    override val networkService: BooleanStateSource,
    private val paymentApi: PaymentApi
) : PaymentDataFetcher, NetworkAware {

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
