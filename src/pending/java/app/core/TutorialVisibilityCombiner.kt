/*
 * Combines a subscription status and an account status into a Boolean saying whether the
 * subscription tutorial may be shown.
 */
package app.core

import com.we.weshare.account.data.Status
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.account.data.UserAccountStatus

class TutorialVisibilityCombiner<T1 : Any, T2 : Any, R : Any>(private val dependencies: TutorialDependencies) :
    Combiner<T1, T2, R> {

    @Suppress("UNCHECKED_CAST")
    override fun combine(first: T1, second: T2): R {
        // The second argument must be the account status and the first the subscription status, or
        // the casts fail.
        val accountStatus = second as UserAccountStatus
        val subscriptionStatus = first as SubscriptionStatus
        // A missing preference flag is read as false, meaning the tutorial has not been shown yet.
        return (accountStatus.isPersonalApprovedOrSuspended &&
                subscriptionStatus.status == Status.INACTIVE &&
                !dependencies.preferences.getBoolean(
                    "subscription_tutorial_shown5",
                    false,
                    cacheKey = "subscription_preferences"
                )) as R
    }
}
