/*
 * Drives the email sign-in confirmation screen under Robolectric in two states. With the default
 * dependencies it shows the address from the intent's "email" extra and starts nothing. With
 * ExternalLinkHandler replaced through Koin by an enabled session, it starts the map activity and
 * finishes. Each test idles the main looper before launching so the application's queued start-up
 * work runs first. Each test stops Koin afterwards so a module override does not carry into the
 * next test.
 */
package com.we.weshare.registration.signin

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.core.ExternalLinkHandler
import io.reactivex.Single
import com.we.weshare.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The screen after an email sign-in or sign-up: it names the address and waits; once the user is
 * signed in it goes to the map.
 */
@RunWith(RobolectricTestRunner::class)
class SignInSuccessActivityTest {

    /**
     * Idles the main looper so work the application posted at start has run before the test builds
     * or reads anything.
     */
    @Before
    fun setUp() = shadowOf(Looper.getMainLooper()).idle()

    @After
    fun tearDown() = stopKoin()

    /**
     * Builds the activity from an explicit intent carrying the address under the "email" extra and
     * runs it through setup (create, start, resume). It then idles the looper so anything the
     * screen posted, such as a navigation, has happened before the caller asserts.
     */
    private fun launch() = Robolectric.buildActivity(
        SignInSuccessActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SignInSuccessActivity::class.java).putExtra("email", "anna@example.com")
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun notSignedInItNamesTheAddressAndWaits() {
        val activity = launch()

        assertEquals(
            "We sent a sign-in link to anna@example.com. Open it on this phone to continue.",
            activity.findViewById<TextView>(R.id.sign_in_success_description).text.toString()
        )
        // nextStartedActivity is null when no activity start was recorded, so this shows the
        // screen did not navigate.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun signedInItGoesToTheMap() {
        // override = true lets this definition replace the ExternalLinkHandler already registered.
        // It is loaded before launch so the screen resolves SignedIn rather than the default.
        loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedIn } })

        val activity = launch()

        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.we.weshare.rental.map.MainActivity", started.component?.className)
        assertTrue(activity.isFinishing)
    }

    /** A session that a sign-in left authorized, with its email flag set. */
    private object SignedIn : ExternalLinkHandler {
        override fun isEnabled() = true
        override fun getSessionId() = "token"
        override fun getDetails() = "anna@example.com"
        override fun getRedirectUrl() = "token"
        override fun clear() {}
        override fun setLoading(loading: Boolean) {}
        override fun handleIntent(intent: Intent): Single<String> = Single.just("token")
    }
}
