/*
 * Takes DialogStateObserver, the session store, feature config and account status source from the
 * app's Koin graph, then pushes two account statuses through. The first status has revalidation
 * forced and no actions; it should give Required(null) and clear the forced flag. The second
 * carries a rejected licence action and should give Rejected. stopKoin after each test lets the
 * next one build a fresh graph.
 */
package app.core

import android.os.Looper
import com.we.weshare.account.data.AccountAction
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.waitFor
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The map's revalidation dialog state from the account status (the app's own Koin definitions). */
@RunWith(RobolectricTestRunner::class)
class DialogStateObserverImplTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aForcedRevalidationIsAskedOnceThenARejectedLicenceGivesTheRejectedDialog() {
        // Runs pending main-looper tasks before the Koin graph is read.
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get().koin
        val session = koin.get<UserSessionStore>()
        session.setRevalidationForced(true)
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.DL_REVALIDATION.key, "true")
        val observer = koin.get<DialogStateObserver>()
        observer.observeAccountStatus()
        // The test relies on this being the same subject observeAccountStatus subscribed to, so
        // onNext here reaches the observer.
        val status = koin.get<AccountService2>().userAccountStatus
        val personal = Profile("p1", ProfileStatus.APPROVED)

        status.onNext(UserAccountStatus(personal, null))
        waitFor { observer.getRevalidationState().value == RevalidationDialogState.Required(null) }
        // Showing the forced dialog once resets the flag in the session store.
        assertFalse(session.isRevalidationForced())

        status.onNext(UserAccountStatus(personal, null, listOf(AccountAction.RevalidationDriversLicense(ActionStatus.REJECTED))))
        waitFor { observer.getRevalidationState().value == RevalidationDialogState.Rejected }
    }
}
