/*
 * Implements the subscription repository on top of SubscriptionApi. Activation and cancellation
 * return Completables from handleCompletable, while pricing and status return Singles from
 * safeFirebaseCall that are then mapped.
 */
package app.core

import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.account.domain.subscription.SubscriptionApi
import io.reactivex.Completable

/**
 * Every API call goes through a NetworkAware helper (handleCompletable, safeFirebaseCall) before any mapping.
 */
internal class SubscriptionRepository2(override val networkService: BooleanStateSource,
                                       private val subscriptionApi: SubscriptionApi,
                                       private val pricingMapper: PricingMapper,
                                       private val cache: SubscriptionCache):
    SubscriptionRepository, NetworkAware {

    override fun activateSubscription(): Completable {
        return handleCompletable(subscriptionApi.activateSubscription())
    }

    override fun cancelSubscription(): Completable {
        return handleCompletable(subscriptionApi.cancelSubscription())
    }

    /**
     * Mapping runs only on success; an error from safeFirebaseCall passes through map untouched.
     */
    override fun getSubscriptionPricing(): Single<SubscriptionPricing> {
        return safeFirebaseCall(subscriptionApi.getSubscriptionPricing())
            .map { pricingMapper.toInternalModel(it) }
    }

    /**
     * Only successful status results reach the cache, and whatever cacheAndReturn returns is what
     * subscribers receive.
     */
    override fun getSubscriptionStatus(): Single<SubscriptionStatus> {
        return safeFirebaseCall(subscriptionApi.getSubscriptionStatus())
            .map { cache.cacheAndReturn(it) }
    }
}
