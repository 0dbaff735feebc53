package app.core

import com.we.weshare.account.data.SubscriptionStatus

/** The user's subscription as the subscription service reports it. */
interface SubscriptionRepository {
    fun getSubscriptionStatus(): Single<SubscriptionStatus>
}
