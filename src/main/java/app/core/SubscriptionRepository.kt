package app.core

import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import io.reactivex.Completable

/** The user's subscription as the subscription service reports it. */
interface SubscriptionRepository {
    fun getSubscriptionStatus(): Single<SubscriptionStatus>
    fun activateSubscription(): Completable
    fun cancelSubscription(): Completable
    fun getSubscriptionPricing(): Single<SubscriptionPricing>
}
