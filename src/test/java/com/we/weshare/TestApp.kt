package com.we.weshare

import android.os.Looper
import com.we.weshare.registration.signin.WelcomeActivity
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.splash.SplashActivity
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import app.core.UserSessionStore
import com.we.weshare.account.data.User
import com.we.weshare.localbackend.LocalBackend
import org.junit.Assert.assertTrue
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Runs the main looper until [condition] holds (at most a minute, for slow machines), then asserts it. */
fun waitFor(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
    while (!condition() && System.currentTimeMillis() < deadline) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue(condition())
}

/**
 * Starts the app as [session]'s user sees it, its gateway and cloud (city list) base URLs pointed
 * at [backend] through the app's settings; returns the app's Koin. Call it before the main looper
 * first runs: the app's start builds its services on this session (see TestWeshareApplication).
 */
fun signInAgainst(backend: LocalBackend, session: ExternalLinkHandler = SignedInSession): Koin {
    atStart { koin ->
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } })
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.GATEWAY_BASE_URL.key, "${backend.baseUrl}/gateway")
        koin.get<FeatureConfigService>().setValue(RemoteConfigKey.CLOUD_BASE_URL.key, "${backend.baseUrl}/cloud/")
    }
    return startedKoin()
}

/**
 * Keeps [user] as a signed-in phone keeps the account it last fetched (UserSessionStore): the
 * app's start then fetches that user's journey (ApplicationObserver). Call before the app starts.
 */
fun storeUser(user: User = User("anna@example.com", "user-1", false, null, "+49", emptyList())) =
    atStart { it.get<UserSessionStore>().currentUser = user }

/** Gives [step] to the app's start (TestWeshareApplication.atStart). */
fun atStart(step: (Koin) -> Unit) = (RuntimeEnvironment.getApplication() as TestWeshareApplication).atStart(step)

/** Lets the app start; returns its Koin. */
fun startedKoin(): Koin {
    val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
    // The app starts Koin once its settings are fetched, which a loaded machine may not finish in one idle.
    do {
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: IllegalStateException) {
            // Before this app starts Koin, a post that reads Koin can only be one that a finished test's app
            // left behind; a phone's process would have ended with that app, and its posts with it.
            if (GlobalContext.getOrNull() != null || e.message != "KoinApplication has not been started") throw e
        }
        if (GlobalContext.getOrNull() != null) return GlobalContext.get().koin
        Thread.sleep(10)
    } while (System.currentTimeMillis() < deadline)
    return GlobalContext.get().koin
}

/** The start of a signed-in user as a phone runs it: the splash, the welcome screen it opens, then the map. */
fun startToMap(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    shadowOf(Looper.getMainLooper()).idle()
    Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    shadowOf(Looper.getMainLooper()).idle()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
}
