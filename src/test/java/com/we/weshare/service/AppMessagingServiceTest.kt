/*
 * Starts the app under Robolectric against a local backend and feeds AppMessagingService tokens
 * and data pushes. It checks what reaches the backend, the preferences, the registration
 * repository or the credit listeners. A state listener swaps in a signed-in ExternalLinkHandler
 * once the app reaches READY. startedService registers it, builds the service and idles the main
 * looper until the app is READY. runUntil polls with short sleeps and idles for up to 60 seconds,
 * and the assertion after it reports a timeout.
 */
package com.we.weshare.service

import android.os.Looper
import app.core.CreditState
import app.core.ExternalLinkHandler
import app.core.Money
import app.core.ViewStateHolder2
import app.core.RegistrationRepository
import app.core.SharedPreferenceService
import app.core.ScreenStateHolder.LoadState
import com.we.weshare.SignedInSession
import com.google.firebase.messaging.RemoteMessage
import com.we.weshare.WeshareApplication
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.preference.PreferenceManager
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone; FCM hands AppMessagingService a new token while Remote Config is
 * still being fetched, and the token reaches the backend once the app is READY.
 */
@RunWith(RobolectricTestRunner::class)
class AppMessagingServiceTest {

    /**
     * The also block runs after start, so baseUrl is known. The gateway override is written while
     * the field is initialised, before any test body runs.
     */
    private val backend = LocalBackend(0).start().also {
        // The app's gateway is the settings' override, on this test's port.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", "${it.baseUrl}/gateway").apply()
    }

    private val session = SignedInSession

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aTokenThatArrivesBeforeReadyIsSentOnceTheAppIsReady() {
        val app = WeshareApplication.getInstance()
        // Registered before the service's own listener, so the user is signed in when it runs.
        app.state.addListener { state ->
            if (state == LoadState.READY) {
                // override = true lets this definition replace the ExternalLinkHandler that the
                // app's own modules already registered.
                loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } })
            }
        }
        val service = Robolectric.buildService(AppMessagingService::class.java).get()
        // The app is still INIT once the service exists, so the token below arrives before READY.
        assertEquals(LoadState.INIT, app.state.currentState())

        service.onNewToken("fcm-token-1")
        // Nothing is sent while the app is not READY.
        assertNull(backend.account.fcmToken)

        // Idling the main looper lets startup finish, and READY is checked next.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoadState.READY, app.state.currentState())
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
        // The upload happens off the main looper, so the loop sleeps and idles until the token
        // shows up or 60 seconds pass.
        while (backend.account.fcmToken == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("fcm-token-1", backend.account.fcmToken)
    }

    /** The app started and READY with the user signed in. */
    private fun startedService(): AppMessagingService {
        WeshareApplication.getInstance().state.addListener { state ->
            if (state == LoadState.READY) loadKoinModules(module(override = true) {
                single<ExternalLinkHandler> { session }
            })
        }
        val service = Robolectric.buildService(AppMessagingService::class.java).get()
        shadowOf(Looper.getMainLooper()).idle()
        return service
    }

    /**
     * A data-only message with one key and value, sent from "app@fcm".
     */
    private fun push(key: String, value: String) = RemoteMessage.Builder("app@fcm").addData(key, value).build()

    /**
     * It returns quietly on timeout, so each caller asserts the condition itself afterwards.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun signedUp(email: String) {
        // The profile has no completed registration and an empty list, so whether it is complete
        // depends on the registration steps each test sets.
        backend.account.profile = AccountEndpoints.Profile("u1", email, "+491701234567", emptyMap(), false, mutableListOf())
    }

    @Test
    fun anApprovalPushCompletesTheRegistrationWithTheAccountReadAgain() {
        signedUp("ann@example.com")
        // Every step is set to SUCCESS, so the status read again after the push is approved.
        backend.account.registrationSteps.replaceAll { _, _ -> "SUCCESS" }
        val service = startedService()
        // Koin was started by the application, so objects are fetched through GlobalContext, not
        // from a context this test built.
        val preferences = GlobalContext.get().koin.get<SharedPreferenceService>()

        service.onMessageReceived(push("userStatus", "APPROVED"))

        // The account status is read again: approved, so the registration counts as completed and
        // the user's details are loaded.
        runUntil { preferences.getString("last_seen_email", null) != null }
        assertEquals("ann@example.com", preferences.getString("last_seen_email", null))
        // Seeing the account read again is not enough; the registration must also be recorded as
        // completed.
        assertTrue(preferences.getBoolean("registration_completed"))
    }

    @Test
    fun aStatusPushReadsTheDetailsOfAnIncompleteProfileOnlyWhenItIsAPaymentUpdate() {
        signedUp("bob@example.com")
        val service = startedService()
        val koin = GlobalContext.get().koin
        val preferences = koin.get<SharedPreferenceService>()
        val registration = koin.get<RegistrationRepository>()
        // Precondition: the user starts unregistered, so the flip below comes from the push.
        assertFalse(registration.isRegistered())

        // An incomplete profile is marked registered, and its details are not read.
        service.onMessageReceived(push("identityStatus", "FAILED"))
        runUntil { registration.isRegistered() }
        assertTrue(registration.isRegistered())
        // The email stays unset, which shows the details were not read for this status.
        assertNull(preferences.getString("last_seen_email", null))

        // Only this payment-update status makes the incomplete profile's details be read.
        service.onMessageReceived(push("paymentUpdateStatus", "SUCCESS"))
        runUntil { preferences.getString("last_seen_email", null) != null }
        assertEquals("bob@example.com", preferences.getString("last_seen_email", null))
    }

    @Test
    fun aPushThatBrazeHandlesIsNotTheApps() {
        signedUp("cid@example.com")
        val service = startedService()
        val registration = GlobalContext.get().koin.get<RegistrationRepository>()

        // Braze marks its own pushes; the same status push without the mark is the app's.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").addData("_ab", "true").addData("identityStatus", "FAILED").build())
        // This is a negative check with nothing to wait for, so it waits a fixed second and idles
        // before asserting that nothing changed.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(registration.isRegistered())

        service.onMessageReceived(push("identityStatus", "FAILED"))
        runUntil { registration.isRegistered() }
        assertTrue(registration.isRegistered())
    }

    @Test
    fun aRegistrationPromotionPushHandsItsAmountToThePromotionListeners() {
        val service = startedService()
        val received = mutableListOf<CreditState>()
        // Collects every CreditState handed to the promotion listeners.
        GlobalContext.get().koin.get<ViewStateHolder2>().addListener { received += it }

        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("registrationPromotionApplied", "SUCCESS")
                .addData("amount", "5.0").addData("currency", "EUR").build()
        )

        // This is asserted right after onMessageReceived with no wait or idle, so the listeners
        // must be called before the call returns.
        assertEquals(listOf(CreditState.Coupon.Success(Money(5.0, "EUR"))), received)
    }
}
