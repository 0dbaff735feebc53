/*
 * Checks that the preferences-backed store created by RegistrationPrefsFactory keeps the session
 * across store instances. A private Koin application supplies the Context and the named Moshi, and
 * the factory is called directly with its root scope, as Koin would call a definition. The test
 * writes a user, an account status and the verified flag through one store. It then reads them
 * back through a second store on the same data and clears them from that second store. Finally it
 * checks that the first store sees the cleared values.
 */
package app.core

import android.app.Application
import android.content.Context
import com.squareup.moshi.Moshi
import com.we.weshare.account.data.AccountAction
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesStoreTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * koinApplication builds an instance that is not registered globally, so no stopKoin is
     * needed.
     */
    private val scope = koinApplication {
        modules(module {
            single<Context> { context }
            // AccountMoshiFactory is passed as the definition itself, so Koin calls it with this
            // scope to build the Moshi instance.
            single<Moshi>(named("account_domain_moshi"), definition = AccountMoshiFactory)
        })
    }.koin.rootScope

    @Test
    fun sessionIsKeptInThePreferencesAndClearedOnLogout() {
        // Robolectric gives each test fresh app data, so a new store starts logged out with the
        // empty UserAccountStatus.
        val store = RegistrationPrefsFactory(scope, emptyParametersHolder())
        assertFalse(store.isLoggedIn)
        assertEquals(UserAccountStatus(null, null), store.accountStatus)

        store.currentUser = User("a@b.c", "u1", false, null, "+491", emptyList())
        store.accountStatus = UserAccountStatus(
            Profile("p1", ProfileStatus.APPROVED), null,
            listOf(AccountAction.RevalidationDriversLicense(ActionStatus.REJECTED))
        )
        store.setEmailVerified(true)

        // A new store on the same file reads what the first one wrote.
        val reopened = RegistrationPrefsFactory(scope, emptyParametersHolder())
        assertTrue(reopened.isLoggedIn)
        assertTrue(reopened.isVerified)
        // The rejected RevalidationDriversLicense action, written as part of the action list,
        // comes back as dlRevalidationStatus.
        assertEquals(ActionStatus.REJECTED, reopened.accountStatus.dlRevalidationStatus)
        assertEquals(ProfileStatus.APPROVED, reopened.accountStatus.personal?.status)

        reopened.clearSession()
        // The clear goes through reopened but the check goes through store, so these getters must
        // read the shared preferences rather than values cached in the instance.
        assertFalse(store.isLoggedIn)
        assertFalse(store.isVerified)
        assertEquals(UserAccountStatus(null, null), store.accountStatus)
    }
}
