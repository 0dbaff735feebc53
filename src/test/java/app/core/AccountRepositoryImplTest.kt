/*
 * Runs AccountRepositoryImpl under Robolectric against an in-process LocalBackend. Only the
 * AccountApi reaches the backend's /cloud/ path; every other Retrofit service points at /unused/.
 * One test checks that the account status stream first emits the stored status, then the fetched
 * one, and that the fetched one replaces the stored copy. The other takes the network away and
 * checks that a call fails before the server sees it. All fields are built per test instance, and
 * tearDown stops the backend.
 */
package app.core

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.we.weshare.account.data.AccountAction
import com.we.weshare.account.data.AccountActionType
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.account.data.Profile
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.domain.account.AccountApi
import com.we.weshare.http.createRetrofit
import com.we.weshare.http.error.NoNetworkException
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.vault.Vault
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AccountRepositoryImpl through NetworkAware and Retrofit against the local backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoryImplTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started as soon as the test instance is built, because the Retrofit fields below read its
     * baseUrl.
     */
    private val backend = LocalBackend(0).start()
    /**
     * AccountAction is decoded by its "accountActionType" field, and only
     * RevalidationDriversLicense is registered, under the enum constant's name. The fetched status
     * in the first test expects exactly one such action.
     */
    private val moshi = Moshi.Builder().add(
        PolymorphicJsonAdapterFactory.of(AccountAction::class.java, "accountActionType").withSubtype(
            AccountAction.RevalidationDriversLicense::class.java,
            AccountActionType.ACTION_KEY_REVALIDATION_DRIVERS_LICENSE.name
        )
    ).build()
    /**
     * Adds "Authorization: Bearer t" to every request sent through this client.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t").build()) }
        .build()
    /**
     * The first test seeds this store and then reads it back to see the fetched status written
     * into it.
     */
    private val store = UserPreferencesStore(app.getSharedPreferences("registration", Context.MODE_PRIVATE), moshi)
    /**
     * Arguments are positional. The Converter3 passed here throws if it is ever invoked, so any
     * test path that reaches it fails.
     */
    private val repository = AccountRepositoryImpl(
        NetworkMonitor(app), retrofitUnused(), createRetrofit("${backend.baseUrl}/cloud/", client, moshi).create(AccountApi::class.java),
        retrofitUnused(), AccountConverters.user, AccountConverters.address, AccountConverters.createUser,
        AccountConverters.orderId, AccountConverters.registrationSteps, StepNameMapper(),
        Converter3 { error("not called") }, AccountConverters.userUpdateStatus, store, Vault()
    )

    /**
     * The reified T lets one helper create whichever service interface the constructor parameter's
     * type infers.
     */
    private inline fun <reified T> retrofitUnused(): T =
        createRetrofit("${backend.baseUrl}/unused/", client, moshi).create(T::class.java)

    @After
    fun tearDown() = backend.stop()

    @Test
    fun cachedStatusComesFirstAndTheFetchedOneReplacesIt() {
        store.accountStatus = UserAccountStatus(Profile("cached", ProfileStatus.REJECTED), null)
        backend.account.profile = AccountEndpoints.Profile("u1", "a@b.c", "+49", emptyMap(), false, mutableListOf())

        val observer = repository.getUserAccountStatus().test()
        // Polls up to 100 times, about 2 seconds, idling the main looper so posted work is
        // delivered, and stops early once two values have arrived. If fewer arrive, assertValues
        // below fails.
        for (i in 0 until 100) {
            if (observer.valueCount() == 2) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The backend profile "u1", with empty and false fields, is expected to map to INCOMPLETE
        // with one RevalidationDriversLicense action of UNKNOWN status.
        val fetched = UserAccountStatus(Profile("u1", ProfileStatus.INCOMPLETE), null,
            listOf(AccountAction.RevalidationDriversLicense(ActionStatus.UNKNOWN)))
        observer.assertValues(UserAccountStatus(Profile("cached", ProfileStatus.REJECTED), null), fetched)
        assertEquals(fetched, store.accountStatus)
    }

    @Test
    fun offlineCallFailsWithoutReachingTheServer() {
        // A null active network makes the device look offline to NetworkMonitor.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        repository.submitFcmToken("token").test().assertError(NoNetworkException::class.java)
        // A null token shows the backend never received the call.
        assertNull(backend.account.fcmToken)
    }
}
