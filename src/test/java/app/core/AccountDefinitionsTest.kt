package app.core

import android.app.Application
import android.content.Context
import com.we.weshare.ApplicationObserver
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * The account definitions resolve once what they ask the scope for is registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountDefinitionsTest {

    private val accountService = object : AccountService {
        override val userAccountStatus: Observable<UserAccountStatus> = Observable.never()
        override fun currentUser(): Observable<User> = Observable.never()
        override fun refresh() {}
    }

    private val signedIn = object : ExternalLinkHandler {
        override fun isEnabled() = true
        override fun getSessionId() = "token"
        override fun getDetails() = "user"
        override fun getRedirectUrl() = "http://127.0.0.1/"
        override fun clear() {}
        override fun setLoading(loading: Boolean) {}
        override fun handleIntent(intent: android.content.Intent): ya6<String> = ya6.just("token")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun definitionsResolve() {
        val koin = startKoin {
            modules(module {
                single<Context> { RuntimeEnvironment.getApplication() }
                single(named("account_domain_retrofit")) {
                    Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
                }
                single<AccountService> { accountService }
                single<JourneyFetchingService> {
                    object : JourneyFetchingService {
                        override fun start() {}
                        override fun stop() {}
                    }
                }
                single<PinRepository>(definition = PinRepositoryFactory)
                factory<IsLoggedIn>(definition = authenticatedFactory)
                factory(definition = ResolverDefinition)
                single(definition = ApplicationObserverFactory)
                single<ExternalLinkHandler> { signedIn }
            })
        }.koin
        assertNotNull(koin.get<PinRepository>())
        assertSame(accountService, koin.get<AccountServiceHolder>().accountService)
        assertSame(accountService, koin.get<ApplicationObserver>().accountService)
        assertTrue(koin.get<AuthStateProvider>().isAuthenticated().blockingGet())
    }
}
