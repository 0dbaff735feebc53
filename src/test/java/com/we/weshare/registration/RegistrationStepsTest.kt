/*
 * Tests registration from city selection, through the terms, to the address step against a local
 * backend. The session object answers every ExternalLinkHandler call with fixed values, and its
 * handleIntent returns the signIn Single. A test therefore changes the sign-in outcome by
 * reassigning signIn before building the city screen. setUp starts the backend and signs in
 * against it with this session. Tests poll with the file's own waitFor, tap list rows with real
 * touch events, and follow each started intent by building the next activity from it.
 */
package com.we.weshare.registration

import com.we.weshare.signInAgainst
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.core.AddressSuggestionArgs
import app.core.CityAdapter
import app.core.CityService
import app.core.ExternalLinkHandler
import app.core.TermsActivityInput
import io.reactivex.Single
import com.we.weshare.design.view.LoadingFAB
import com.we.weshare.http.error.ExpiredMagicLinkTokenException
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.registration.city.CitySelectionActivity
import com.we.weshare.registration.terms.TermsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The registration steps from the city screen on, with the sign-in's completion handed over by
 * a signed-in session (the sign-in itself: SignInFlowTest) and the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationStepsTest {

    /**
     * Created without being started; setUp starts it, and tearDown stops it.
     */
    private val backend = LocalBackend(0)
    /**
     * These getters read the current application and Koin context on every access, so they always
     * follow the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get().koin
    /**
     * By default the sign-in succeeds and emits the account's email address.
     */
    private var signIn: Single<String> = Single.just("anna@example.com")

    private val session = object : ExternalLinkHandler {
        override fun isEnabled() = true
        override fun getSessionId() = "token"
        override fun getDetails() = "anna@example.com"
        override fun getRedirectUrl() = "refreshed"
        override fun clear() {}
        override fun setLoading(loading: Boolean) {}
        // This returns the value of signIn at call time, so a test that reassigns it before
        // building the screen changes the outcome.
        override fun handleIntent(intent: Intent): Single<String> = signIn
    }

    @Before
    fun setUp() {
        backend.start()
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun pickedCityLeadsThroughTheTermsToTheAddressStep() {
        val city = Robolectric.buildActivity(CitySelectionActivity::class.java, Intent()).setup().visible().get()
        // The list fills once the backend's cities have loaded.
        waitFor { city.binding.cityList.adapter!!.itemCount > 0 }
        // The submit button stays disabled until a city is picked.
        assertEquals(LoadingFAB.State.DISABLED, city.binding.citySubmit.state)

        // A tap on the country header selects nothing; one on Berlin's row picks it.
        tap(city, 0)
        assertEquals(LoadingFAB.State.DISABLED, city.binding.citySubmit.state)
        // Row 1 is the first city under the header; picking it enables submit.
        tap(city, 1)
        assertEquals(LoadingFAB.State.ENABLED, city.binding.citySubmit.state)
        city.binding.citySubmit.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The terms screen is started with the picked city inside its "user" extra.
        val termsIntent = shadowOf(app).nextStartedActivity
        val user = termsIntent.getParcelableExtra<TermsActivityInput>("user")!!
        assertEquals("berlin", user.city.id)
        // The pick is also stored in CityService, not only passed along in the intent.
        assertEquals("berlin", koin.get<CityService>().getSelectedCity()?.id)

        val terms = Robolectric.buildActivity(TermsActivity::class.java, termsIntent).setup().get()
        // Accept starts disabled.
        assertEquals(LoadingFAB.State.DISABLED, terms.binding.acceptButton.state)
        terms.binding.notificationsSwitch.isChecked = true
        // Idling lets the switch change reach the screen before Accept is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        terms.binding.acceptButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val address = shadowOf(app).nextStartedActivity
        assertEquals("com.we.weshare.registration.address.EnterGoogleAddressActivity", address.component?.className)
        val args = address.getParcelableExtra<AddressSuggestionArgs>("enterGoogleAddressActivityInput")!!
        // The address step receives the same email and city that went into the terms step.
        assertEquals(user.email to "berlin", args.email to args.city.id)
    }

    @Test
    fun anAccountThatExistsLeavesForTheMap() {
        // When the backend already has a profile, the city screen leaves for the map without
        // waiting for a pick.
        backend.account.profile = AccountEndpoints.Profile("1", "anna@example.com", "", emptyMap(), false, mutableListOf())
        val city = Robolectric.buildActivity(CitySelectionActivity::class.java, Intent()).setup().get()
        waitFor { city.isFinishing }
        assertEquals("com.we.weshare.rental.map.MainActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun anExpiredSignInLinkGoesBackToTheWelcomeScreen() {
        // handleIntent now fails with an expired-link error instead of emitting an email.
        signIn = Single.error(ExpiredMagicLinkTokenException())
        val city = Robolectric.buildActivity(CitySelectionActivity::class.java, Intent()).setup().get()
        waitFor { city.isFinishing }
        assertEquals("com.we.weshare.registration.signin.WelcomeActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * Each round drains the main looper and sleeps 20 ms, for up to 60 s. On timeout it returns
     * without failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * position is a child index of the laid-out list, so it equals the adapter position only while
     * the list is unscrolled. DOWN and UP are sent at the row's centre with the same timestamp, so
     * the list sees a tap rather than a long press.
     */
    private fun tap(city: CitySelectionActivity, position: Int) {
        val row = city.binding.cityList.getChildAt(position)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        city.binding.cityList.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        city.binding.cityList.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        // Idling runs the click handling that the touch events posted before the caller checks the
        // button state.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
