/*
 * Maps combinations of account and subscription to the WeShare+ screen model through a
 * ProfileStateMapper built on the SubscriptionSummary from the app's Koin graph. map fixes
 * pricing, dates and card, and varies only the profile status, subscription status and renewal
 * flag. A suspended profile is expected to give a paused model for an active subscription and a
 * restricted model for an inactive one. An approved profile with renewal off is expected to give
 * the non-renewing model.
 */
package app.core

import android.os.Looper
import com.we.weshare.account.data.Pricing
import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.Status
import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.billing.data.PaymentData
import com.we.weshare.billing.data.WalletType
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The WeShare+ screen's state from the account and the subscription (the app's own SubscriptionSummary). */
@RunWith(RobolectricTestRunner::class)
class ProfileStateMapperTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Returns Any so each case can be checked with an is test against its model type.
     */
    private fun map(profile: ProfileStatus, status: Status, renew: Boolean = true): Any {
        // Runs pending main-looper tasks before the Koin graph is read.
        shadowOf(Looper.getMainLooper()).idle()
        val mapper = ProfileStateMapper(GlobalContext.get().koin.get<SubscriptionSummary>())
        val pricing = Pricing(1.0, "EUR", 0.3, 0.1, 60.0, 4.99)
        val subscription = SubscriptionStatus(emptyList(), status, renew, 10, false, Date(), Date(), 30)
        return mapper.apply(UserAccountStatus(Profile("user-1", profile), null), subscription,
            SubscriptionPricing(pricing, pricing), PaymentData.CreditCard("**** 1111", WalletType.VISA))
    }

    @Test
    fun aSuspendedAccountPausesAnActiveSubscriptionAndRestrictsTakingOne() {
        assertTrue(map(ProfileStatus.SUSPENDED, Status.ACTIVE) is PausedSubscriptionModel)
        assertTrue(map(ProfileStatus.SUSPENDED, Status.INACTIVE) is RestrictedSubscriptionModel)
        assertTrue(map(ProfileStatus.APPROVED, Status.ACTIVE, renew = false) is NonRenewingSubscriptionModel)
    }
}
