/*
 * Drives the business-profile signup from an invitation link against a LocalBackend. Each test
 * opens the link in the splash, follows the started intent to B2bSignupActivity, and clicks its
 * add button. It then checks the backend's b2b state, the stored tutorial flag and what the screen
 * shows. setUp seeds the profile and one invitation before signInAgainst, so the app's start
 * already sees them. tearDown clears the Rx error handler, stops Koin and stops the backend, so
 * the next test's app starts its own Koin.
 */
package com.we.weshare.b2bregistration

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.preference.PreferenceManager
import app.core.AccountService
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.splash.SplashActivity
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone, a user is signed in and opens a company's invitation link
 * (b2b-invitation/<token>): the splash leads to the business-profile screen, whose button adds
 * the business profile at the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class B2bSignupTest {

    /**
     * The backend is started as each test instance is built, so its baseUrl exists by the time
     * setUp hands it to signInAgainst.
     */
    private val backend = LocalBackend(0).start()

    /**
     * Given to signInAgainst, which registers it as the app's ExternalLinkHandler before the app's
     * services are created.
     */
    private val session = SignedInSession

    /**
     * This is a getter, so each use returns the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only the airplane-mode test's Rx error handler adds to this list.
     */
    private val rxErrors = mutableListOf<Throwable>()

    @Before
    fun setUp() {
        backend.account.profile = AccountEndpoints.Profile(
            id = "user-1", email = "user@example.com", phone = "+4915100000000", address = emptyMap(),
            marketingConsent = false, serviceAgreements = mutableListOf(),
        )
        // This is the only token the backend knows, mapped to the company name the success test
        // expects as the business profile. Any other token, such as "forged", is unknown to it.
        backend.b2b.invitations["invite-42"] = "Acme GmbH"
        // This must come after the seeding and before any activity is built. It gives steps to the
        // app's start, then idles the main looper until Koin is running.
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        // RxJavaPlugins is process-wide, so the handler set in the airplane-mode test is removed
        // here. Otherwise the next test's Rx errors would go into this instance's list.
        RxJavaPlugins.setErrorHandler(null)
        stopKoin()
        backend.stop()
    }


    /**
     * Opens the link as a phone would: the splash gets an ACTION_VIEW intent for
     * b2b-invitation/<token>. The screen is then built from the intent the splash started, so it
     * reads the token in the form the splash passed on.
     */
    private fun openSignup(token: String): B2bSignupActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://weshare.example/b2b-invitation/$token"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        // One idle may not be enough for the splash to start its next screen. peek leaves the
        // intent queued so that nextStartedActivity can take it below.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(B2bSignupActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(B2bSignupActivity::class.java, next).setup().get()
    }

    @Test
    fun anInvitationLinkAddsTheBusinessProfileAndLeadsHome() {
        val screen = openSignup("invite-42")
        screen.findViewById<View>(R.id.addBusinessProfileButton).performClick()

        // The screen finishing is the sign that the add went through; only after that are the
        // backend and the preferences checked.
        waitFor { screen.isFinishing }
        assertEquals("Acme GmbH", backend.b2b.businessProfile)
        assertFalse("the invitation is used up", "invite-42" in backend.b2b.invitations)
        // The map shows its profile-switch tutorial next.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_SHOW_B2B_CHANGE_PROFILE_TUTORIAL", false))
        // The finished signup goes home, which is the map.
        assertEquals("com.we.weshare.rental.map.MainActivity", shadowOf(app).nextStartedActivity.component?.className)
        // The account's status, fetched anew as on the map's return, now holds the business profile.
        val accounts = GlobalContext.get().koin.get<AccountService>()
        // The test subscribes before refresh, so the observer records the status that refresh
        // brings. waitFor then idles until the latest status has a business part.
        val statuses = accounts.userAccountStatus.test()
        accounts.refresh()
        waitFor { statuses.values().lastOrNull()?.business != null }
    }

    @Test
    fun anUnknownInvitationIsRefusedAndTheScreenStays() {
        val screen = openSignup("forged")
        val button = screen.findViewById<View>(R.id.addBusinessProfileButton)
        button.performClick()

        // A toast is the only sign of the refusal; the checks after it show that nothing changed
        // at the backend or in the preferences.
        waitFor { ShadowToast.getLatestToast() != null }
        // The refusal's code 5110 (AddBusinessProfileException) shows the backend's message.
        assertEquals(screen.getString(R.string.error_message) + ": Unknown or used invitation", ShadowToast.getTextOfLatestToast())
        assertNull(backend.b2b.businessProfile)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_SHOW_B2B_CHANGE_PROFILE_TUTORIAL", false))
        assertFalse(screen.isFinishing)
        // After the refusal the button is enabled again, so the same screen can send another try.
        assertTrue("the user may try again", button.isEnabled)
    }

    @Test
    fun inAirplaneModeTheAddIsRefusedOnTheScreen() {
        val screen = openSignup("invite-42")
        // Airplane mode is turned on only after the screen is open, so the splash and the signup
        // start still reached the backend. The add is the first call made under it.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        // Errors that Rx cannot deliver land here, so an error the screen does not handle also
        // ends the wait below. Then the next assertion fails at once, instead of the test waiting
        // out its minute.
        RxJavaPlugins.setErrorHandler { rxErrors += it }
        val button = screen.findViewById<View>(R.id.addBusinessProfileButton)
        button.performClick()

        waitFor { ShadowToast.getLatestToast() != null || rxErrors.isNotEmpty() }
        // Comparing against an empty list makes a failure print the stray errors.
        assertEquals(emptyList<Throwable>(), rxErrors)
        assertEquals(screen.getString(R.string.error_message) + ": Airplane mode is ON", ShadowToast.getTextOfLatestToast())
        assertNull(backend.b2b.businessProfile)
        assertTrue("the user may try again", button.isEnabled)
    }
}
