package app.core

import android.net.Uri
import app.core.DeepLinkViewModel.DeepLinkEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkViewModelTest {

    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun viewModel(
        loggedIn: Boolean = true,
        update: UpdateState = UpdateState.StoppedState,
        variant: BuildEnvironment.Variant = BuildEnvironment.Variant.Primary
    ) = DeepLinkViewModel(
        PromotionDeepLinkHandler(unused(), unused()),
        object : PinRepository {
            override fun resetPin(token: String) = Completable.complete()
        },
        object : ErrorHandler {
            override fun handle(error: Throwable) = false
        },
        object : DataProvider {
            override fun provide() = update
        },
        object : AuthStateProvider {
            override fun isAuthenticated() = Single.just(loggedIn)
        },
        AccountServiceHolder(object : AccountService {
            override val userAccountStatus = Observable.never<com.we.weshare.account.data.UserAccountStatus>()
        }),
        GetDeepLinkType(DeepLinkSource(variant)),
        RegistrationStateHandler(),
        unused()
    )

    @Test
    fun noDeepLinkEndsWithAnEvent() {
        val vm = viewModel()
        vm.handleDeepLink(null)
        assertEquals(DeepLinkEvent.ShowLinkError, vm.navigationEvents.value)
        val firstLaunch = viewModel(update = UpdateState.IdleState)
        firstLaunch.handleDeepLink(null)
        assertEquals(DeepLinkEvent.ShowMaintenance, firstLaunch.navigationEvents.value)
    }

    @Test
    fun linksNeedTheLogin() {
        val vm = viewModel()
        vm.handleDeepLink(Uri.parse("https://example.com/go-to/registration/"))
        assertEquals(DeepLinkEvent.NavigateRegistration, vm.navigationEvents.value)
        vm.handleDeepLink(Uri.parse("b2b-invitation/abc"))
        assertEquals(DeepLinkEvent.StartB2bSignup("abc"), vm.navigationEvents.value)
        vm.handleDeepLink(Uri.parse("user/pinreset/t1"))
        assertEquals(DeepLinkEvent.NavigateHome, vm.navigationEvents.value)
        val loggedOut = viewModel(loggedIn = false)
        loggedOut.handleDeepLink(Uri.parse("go-to/redeem"))
        assertEquals(DeepLinkEvent.ShowMaintenance, loggedOut.navigationEvents.value)
    }

    @Test
    fun secondaryBuildSendsLinksHome() {
        val vm = viewModel(variant = BuildEnvironment.Variant.Secondary)
        vm.handleDeepLink(Uri.parse("go-to/refer-friend"))
        assertEquals(DeepLinkEvent.NavigateHome, vm.navigationEvents.value)
    }
}
