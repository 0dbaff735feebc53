/*
 * Exercises DeepLinkViewModel's routing from a deep link Uri to a navigation event. Each view
 * model comes from a factory whose defaults are a logged-in user, a stopped update state, the
 * Primary variant, and an account API that checks it runs off the main thread. Most outcomes are
 * read from navigationEvents straight after handleDeepLink returns. PIN reset links go through
 * PinRepository's network call, so those tests poll with waitFor. One test swaps in a Retrofit
 * client against the local backend to get a real server answer.
 */
package app.core

import android.net.Uri
import android.os.Looper
import com.we.weshare.waitFor
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import com.we.weshare.R
import com.we.weshare.account.domain.account.AccountApi
import com.we.weshare.http.createRetrofit
import com.we.weshare.localbackend.LocalBackend
import app.core.DeepLinkViewModel.DeepLinkEvent
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkViewModelTest {

    /**
     * A proxy whose methods all return null, for collaborators these tests never call into.
     */
    private inline fun <reified T> unused(): T = proxy { null }

    /**
     * crossinline lets answer run inside the proxy's invocation handler. It is invoked on every
     * method call, so a value it builds, such as a Completable, is new each time.
     */
    private inline fun <reified T> proxy(crossinline answer: () -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T

    /**
     * The test keeps this store so that, after a link is handled, it can read back the
     * revalidation flag the view model set in it.
     */
    private val session = UserPreferencesStore(RuntimeEnvironment.getApplication().getSharedPreferences("registration", 0), Moshi.Builder().build())

    private fun viewModel(
        loggedIn: Boolean = true,
        // A phone refuses network on the main thread: the PIN reset call must leave it.
        accountApi: AccountApi = proxy { Completable.fromAction { check(!Looper.getMainLooper().isCurrentThread) } },
        update: UpdateState = UpdateState.StoppedState,
        variant: BuildEnvironment.Variant = BuildEnvironment.Variant.Primary
    ) = DeepLinkViewModel(
        PromotionDeepLinkHandler(unused(), unused()),
        PinRepository(
            accountApi,
            RuntimeEnvironment.getApplication().getSharedPreferences("pin", 0)
        ),
        object : ErrorHandler {
            override fun handle(error: Throwable) = false
        },
        object : DataProvider {
            override fun provide() = update
        },
        IsLoggedIn(proxy<ExternalLinkHandler> { loggedIn }),
        AccountServiceHolder(object : AccountService {
            override val userAccountStatus = Observable.never<com.we.weshare.account.data.UserAccountStatus>()
            override fun currentUser() = Observable.never<com.we.weshare.account.data.User>()
            override fun refresh() {}
            override fun getUserId() = throw UnsupportedOperationException()
        }),
        GetDeepLinkType(DeepLinkSource(variant)),
        session,
        unused()
    )

    @Test
    fun noDeepLinkEndsWithAnEvent() {
        val vm = viewModel()
        // With the default StoppedState, a missing link ends as a link error.
        vm.handleDeepLink(null)
        assertEquals(DeepLinkEvent.ShowLinkError, vm.navigationEvents.value)
        // With IdleState instead, a missing link gives the maintenance event.
        val firstLaunch = viewModel(update = UpdateState.IdleState)
        firstLaunch.handleDeepLink(null)
        assertEquals(DeepLinkEvent.ShowMaintenance, firstLaunch.navigationEvents.value)
    }

    @Test
    fun linksNeedTheLogin() {
        val vm = viewModel()
        vm.handleDeepLink(Uri.parse("https://example.com/go-to/registration/"))
        assertEquals(DeepLinkEvent.NavigateRegistration, vm.navigationEvents.value)
        // The token after b2b-invitation is carried in the sign-up event.
        vm.handleDeepLink(Uri.parse("b2b-invitation/abc"))
        assertEquals(DeepLinkEvent.StartB2bSignup("abc"), vm.navigationEvents.value)
        // An invitation link without its token starts no sign-up.
        vm.handleDeepLink(Uri.parse("https://example.com/b2b-invitation/"))
        assertEquals(DeepLinkEvent.ShowLinkError, vm.navigationEvents.value)
        // The PIN reset finishes asynchronously, off the main thread, so the home event is polled
        // for rather than read at once.
        vm.handleDeepLink(Uri.parse("user/pinreset/t1"))
        waitFor { vm.navigationEvents.value == DeepLinkEvent.NavigateHome }
        val loggedOut = viewModel(loggedIn = false)
        // While logged out, a redeem link gives the maintenance event instead of navigating.
        loggedOut.handleDeepLink(Uri.parse("go-to/redeem"))
        assertEquals(DeepLinkEvent.ShowMaintenance, loggedOut.navigationEvents.value)
    }

    @Test
    fun aPinResetDropsTheFingerprintCopyOfTheOldPin() {
        // A second repository on the same pin preferences file the view model uses, so the
        // encrypted PIN and IV written here are what the reset has to drop.
        val pins = PinRepository(proxy { null }, RuntimeEnvironment.getApplication().getSharedPreferences("pin", 0))
        pins.setEncryptedPin(byteArrayOf(1, 2))
        pins.setIv(byteArrayOf(3))
        val vm = viewModel()
        vm.handleDeepLink(Uri.parse("user/pinreset/t1"))
        waitFor { vm.navigationEvents.value == DeepLinkEvent.NavigateHome }
        assertFalse(pins.hasBiometricPin())
    }

    @Test
    fun aLicenceRevalidationLinkHasTheMapAskForTheRevalidation() {
        viewModel().handleDeepLink(Uri.parse("go-to/dl-revalidation"))
        assertTrue(session.isRevalidationForced())
    }

    @Test
    fun aPinResetLinkWithAnUnknownTokenShowsTheInvalidLinkDialog() {
        // Port 0 lets the system choose a free port; baseUrl carries whichever port was chosen.
        val backend = LocalBackend(0).start()
        // Adds a bearer Authorization header to every request sent through this client.
        val client = OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer t").build()) }.build()
        val vm = viewModel(accountApi = createRetrofit("${backend.baseUrl}/cloud/", client, Moshi.Builder().build()).create(AccountApi::class.java))
        try {
            vm.handleDeepLink(Uri.parse("user/pinreset/unknown"))
            waitFor { vm.navigationEvents.value is DeepLinkEvent.ShowPinResetDialog }
        } finally {
            // Stopped in finally, so the backend is shut down even when the wait fails.
            backend.stop()
        }
        assertEquals(DeepLinkEvent.ShowPinResetDialog(
            R.string.reset_pin_error_invalid_title, R.string.reset_pin_error_invalid_description, R.string.reset_pin_error_invalid_ok
        ), vm.navigationEvents.value)
    }

    @Test
    fun secondaryBuildSendsLinksHome() {
        // On the Secondary variant, a refer-friend link goes to home.
        val vm = viewModel(variant = BuildEnvironment.Variant.Secondary)
        vm.handleDeepLink(Uri.parse("go-to/refer-friend"))
        assertEquals(DeepLinkEvent.NavigateHome, vm.navigationEvents.value)
    }
}
