/*
 * Follows the launch path under Robolectric: it builds the splash, then replays the splash's
 * recorded start intent as the welcome screen. Each test then taps a welcome button or swaps a
 * dependency and checks which activity start, if any, the shadow application recorded.
 * startToWelcome asserts that the splash chose the welcome screen, so every test using it fails
 * early if that routing changes. The signed-in case replaces ExternalLinkHandler before the splash
 * runs. The offline case removes network capabilities only after the welcome screen is up.
 */
package com.we.weshare.registration.signin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import app.core.ExternalLinkHandler
import io.reactivex.Single
import com.we.weshare.R
import com.we.weshare.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Launch routing from the app's start: the splash, then the welcome screen and where it leads. */
@RunWith(RobolectricTestRunner::class)
class WelcomeRoutingTest {

    /**
     * A getter, so each use reads the application of the current test run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Stops Koin so a module loaded by one test does not reach the next.
     */
    @After
    fun tearDown() = stopKoin()

    /** Starts the app from its launcher and follows the splash to the welcome screen. */
    private fun startToWelcome(): WelcomeActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // Reading nextStartedActivity also removes that start from the recorded list. A later read
        // in the same test therefore sees only starts made after this one.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, next.component?.className)
        // Passing the recorded intent builds the welcome screen exactly as the splash launched it,
        // extras included.
        return Robolectric.buildActivity(WelcomeActivity::class.java, next).setup().get()
    }

    @Test
    fun firstStartShowsTheWelcomeScreenWhoseSignUpLeadsToTheEmailSignUp() {
        val welcome = startToWelcome()
        welcome.findViewById<Button>(R.id.sign_up_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SignUpActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun signedInUserIsSentOnToTheMap() {
        // Idles first so start-up work queued by the application has run before the override is
        // loaded.
        shadowOf(Looper.getMainLooper()).idle()
        // With a handler reporting an enabled session, the path still passes through welcome
        // (startToWelcome asserts it) but then continues to the map.
        loadKoinModules(module(override = true) {
            single<ExternalLinkHandler> {
                object : ExternalLinkHandler {
                    override fun isEnabled() = true
                    override fun getSessionId() = "token"
                    override fun getDetails() = "user"
                    override fun getRedirectUrl() = "token"
                    override fun clear() {}
                    override fun setLoading(loading: Boolean) {}
                    override fun handleIntent(intent: Intent): Single<String> = Single.just("token")
                }
            }
        })
        startToWelcome()
        // A further idle lets the welcome screen post its onward navigation before the recorded
        // start is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.we.weshare.rental.map.MainActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun offlineSignInTapShowsTheNoNetworkMessageAndLeadsNowhere() {
        val welcome = startToWelcome()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities on the active network make the device look offline. This is set after
        // startToWelcome, so the splash still ran with a network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        welcome.findViewById<Button>(R.id.sign_in_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.no_network_connection), ShadowToast.getTextOfLatestToast())
        // The tap recorded no activity start at all; the toast is its only effect.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
