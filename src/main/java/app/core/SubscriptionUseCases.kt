package app.core

import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.domain.PaymentApi
import io.reactivex.Completable
import retrofit2.HttpException

/** The use cases of the WeShare+ screens (AccountModules' factories), one call each. */
class GetUserStatusUseCase(private val registrationRepository: RegistrationRepository) {
    operator fun invoke(): Single<UserAccountStatus> = registrationRepository.getUserAccountStatus().firstOrError()
}

class GetSubscriptionStatusUseCase(private val subscriptionRepository: SubscriptionRepository) {
    operator fun invoke(): Single<SubscriptionStatus> = subscriptionRepository.getSubscriptionStatus()
}

/** The price lists: the standard tariff and WeShare+. */
class SubscriptionHolder(private val subscriptionRepository: SubscriptionRepository) {
    operator fun invoke(): Single<SubscriptionPricing> = subscriptionRepository.getSubscriptionPricing()
}

/** The user's payment method on file (PaymentData.None where there is none). */
class GetPaymentDataUseCase(override val networkService: BooleanStateSource, private val paymentApi: PaymentApi) : NetworkAware {
    operator fun invoke(): Single<PaymentData> = safeFirebaseCall(Single.fromCallable {
        val response = paymentApi.fetchPaymentData().execute()
        if (!response.isSuccessful) throw HttpException(response)
        response.body()!!
    })
}

/** Activates WeShare+ (the backend takes the payment from the method on file); the account is then read again. */
class ActivateSubscriptionUseCase(private val subscriptionRepository: SubscriptionRepository,
                                  private val accountService: AccountService) {
    operator fun invoke(): Completable = subscriptionRepository.activateSubscription().doOnComplete { accountService.refresh() }
}

/** Stops the renewal: the subscription runs to the end of its cycle. */
class CancelSubscriptionUseCase(private val subscriptionRepository: SubscriptionRepository,
                                private val accountService: AccountService) {
    operator fun invoke(): Completable = subscriptionRepository.cancelSubscription().doOnComplete { accountService.refresh() }
}
