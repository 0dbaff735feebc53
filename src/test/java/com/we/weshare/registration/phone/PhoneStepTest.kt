/*
 * Runs the phone step end to end under Robolectric with German locale qualifiers and its own
 * LocalBackend. openPhoneStep walks the address search and manual address screens and builds the
 * phone step from the intent they start. Each test then types a number, submits and polls with
 * runUntil while the backend's account records what arrived. The cases cover a created account,
 * the app observer's user, a rejected number, a refused creation, a real signed-in session that
 * gets enabled and receives an FCM token, and a country picked from the list that changes the
 * prefix.
 */
package com.we.weshare.registration.phone

import com.we.weshare.atStart
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.preference.PreferenceManager
import app.core.AccountService2
import app.core.AddressSuggestionArgs
import app.core.City
import app.core.CountryListAdapter
import app.core.PhoneItem
import app.core.SeparatorItem
import app.core.Documents
import app.core.ExternalLinkHandler
import app.core.GoogleAddressBinding
import app.core.ManualAddressBinding
import app.core.UpdateCallback
import app.core.WeLocation
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.WeshareApplication
import com.we.weshare.account.data.RegistrationStepStatus
import com.we.weshare.countrycodeselector.CountryCodeSelectorFragment
import com.we.weshare.countrycodeselector.country.CountryCodeSelectionActivity
import com.we.weshare.databinding.ActivityEnterPhoneBinding
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.registration.address.EnterGoogleAddressActivity
import com.we.weshare.registration.address.EnterManualAddressActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import java.time.Duration

/**
 * The registration's phone step, opened by the manual address step: the number after the
 * selector's prefix creates the account with the address and terms of the steps before, then
 * the app goes on to the marketing consent.
 */
// A phone in Germany: the step starts from +49 (no network country under Robolectric).
@Config(qualifiers = "de-rDE")
@RunWith(RobolectricTestRunner::class)
class PhoneStepTest {

    /**
     * A getter, so every use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Started at construction: JUnit builds a new instance for each test, so each test gets its
     * own backend, which tearDown stops.
     */
    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        // The backend stops before Koin so no app component is still wired to a server that is
        // gone.
        backend.stop()
        stopKoin()
    }

    @Test
    fun aValidNumberCreatesTheAccountAndGoesOnToTheMarketingConsent() {
        val (step, binding) = openPhoneStep()
        // The prefix is read from the selector fragment's own binding, not the step's.
        assertEquals("+49", (step.supportFragmentManager.findFragmentByTag("country_code_selector_fragment") as com.we.weshare.countrycodeselector.CountryCodeSelectorFragment).binding.countryCode.text.toString())
        // Only the national number is typed; the stored phone below is the prefix and this number
        // joined with nothing between.
        binding.phoneNumberInput.setText("1701234567")
        binding.submit.performClick()
        // Finishing marks the hand-over to the consent screen; runUntil gives the backend's calls
        // up to three seconds.
        runUntil { step.isFinishing }

        val profile = backend.account.profile!!
        assertEquals("+491701234567", profile.phone)
        assertEquals("anna@example.com", profile.email)
        assertEquals("Alexanderplatz", profile.address["streetName"])
        // The backend records the user-creation step as SUCCESS once the account is created.
        assertEquals("SUCCESS", backend.account.registrationSteps["VULOG_USER_CREATION"])
        assertEquals("com.we.weshare.registration.consent.MarketingConsentActivity", shadowOf(app).nextStartedActivity.component?.className)
        // The new account's registration steps, which the map's menu shows, are fetched.
        val steps = GlobalContext.get().koin.get<AccountService2>().getRegistrationSteps()
        // The steps are fetched after the hand-over, so this polls again instead of asserting at
        // once.
        runUntil { steps.value?.vulogUserCreation == RegistrationStepStatus.SUCCESS }
        assertEquals(RegistrationStepStatus.SUCCESS, steps.value?.vulogUserCreation)
    }

    @Test
    fun theNewAccountsUserIsFetchedSoItsJourneysAreFollowed() {
        val (_, binding) = openPhoneStep()
        binding.phoneNumberInput.setText("1701234567")
        binding.submit.performClick()
        // The app's observer takes each user the account emits and starts its journey fetching.
        val observer = WeshareApplication.getInstance().applicationObserver.value
        // The user reaches the observer asynchronously after creation, so the test polls for it.
        runUntil { observer.user != null }
        assertEquals(backend.account.profile!!.id, observer.user?.id)
    }

    @Test
    fun anInvalidNumberShowsTheErrorAndSendsNothing() {
        val (step, binding) = openPhoneStep()
        binding.phoneNumberInput.setText("123")
        binding.submit.performClick()
        // A condition that is never true makes runUntil idle for the full three seconds, giving
        // any call the submit might have made time to reach the backend.
        runUntil { false }

        // Three digits fail the number check, so the error shows on the input's layout.
        assertEquals("Please enter a valid mobile number.", binding.phoneNumberLayout.error?.toString())
        // No profile was created, so no account reached the backend.
        assertNull(backend.account.profile)
        assertFalse(step.isFinishing)
    }

    @Test
    fun aRefusedCreationKeepsTheStepOpenWithItsMessage() {
        // An account for the address exists already: createUser answers 409.
        backend.account.profile = AccountEndpoints.Profile("u1", "anna@example.com", "+4930123456", emptyMap(), false, mutableListOf())
        val (step, binding) = openPhoneStep()
        binding.phoneNumberInput.setText("1701234567")
        binding.submit.performClick()
        val message = "Your account could not be created. Please try again."
        // The message is searched in every TextView under the window's decor view, since it is not
        // part of the step's binding.
        runUntil { message in texts(step.window.decorView) }

        assertTrue(message in texts(step.window.decorView))
        assertFalse(step.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
        // The existing profile's phone is unchanged, so the refused call changed nothing.
        assertEquals("+4930123456", backend.account.profile!!.phone)
        // The button is enabled again, so the number can be sent once more.
        assertTrue(binding.submit.isEnabled)
    }

    @Test
    fun theNewAccountEnablesTheSessionForItsCalls() {
        // The real session, signed in with an e-mail that the city screen found no account for.
        val signIn = AuthorizationRequest.Builder(
            AuthorizationServiceConfiguration(Uri.parse("http://127.0.0.1/auth"), Uri.parse("http://127.0.0.1/token")),
            "app", "id_token", Uri.parse("sampleapp://redirect")
        ).build()
        // An AuthState with an ID token is stored in the preferences file and key the session's
        // state is read from, so the app starts signed in without a network sign-in.
        app.getSharedPreferences("authorizationState", 0).edit().putString("authorizationState",
            AuthState(AuthorizationResponse.Builder(signIn).setIdToken("token").build(), null).jsonSerializeString()).apply()
        // With no session, Koin keeps the app's own ExternalLinkHandler instead of
        // SignedInSession, so the account creation has to enable that real one.
        val (step, binding) = openPhoneStep(session = null)
        binding.phoneNumberInput.setText("1701234567")
        binding.submit.performClick()
        runUntil { step.isFinishing }

        val koin = GlobalContext.get().koin
        assertTrue(koin.get<ExternalLinkHandler>().isEnabled())
        // The account's FCM token reaches it (no FCM server here hands the app one: given as FCM would).
        koin.get<UpdateCallback>().onMessage("fcm-token-1")
        // The token is sent asynchronously, so this polls until the backend holds it.
        runUntil { backend.account.fcmToken != null }
        assertEquals("fcm-token-1", backend.account.fcmToken)
    }

    @Test
    fun aCountryPickedInTheListSetsThePrefix() {
        val (step, binding) = openPhoneStep()
        val selector = step.supportFragmentManager.findFragmentByTag("country_code_selector_fragment") as CountryCodeSelectorFragment
        // A click on the selector's root starts the country list for a result.
        selector.binding.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(step).nextStartedActivityForResult
        // visible() attaches the list's window so the RecyclerView lays out rows and view holders
        // exist for the click below.
        val list = Robolectric.buildActivity(CountryCodeSelectionActivity::class.java, opened.intent).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val countries = list.binding.countryList
        val items = (countries.adapter as CountryListAdapter).currentList
        // The phone's own country first, then a line, then every country.
        assertEquals(listOf(PhoneItem("Deutschland", "+49", R.drawable.country_flag), SeparatorItem), items.take(2))
        // Country names come in German because of the de-rDE locale.
        val france = items.indexOf(PhoneItem("Frankreich", "+33", R.drawable.country_flag))
        // View holders exist only for rows that are laid out, so the list scrolls to France before
        // its row is looked up.
        countries.scrollToPosition(france)
        shadowOf(Looper.getMainLooper()).idle()
        countries.findViewHolderForAdapterPosition(france)!!.itemView.performClick()
        // The click sets the list's result and finishes it.
        assertTrue(list.isFinishing)
        // The list was built on its own, not started by the step, so its result code and intent
        // are handed back into the step by hand.
        shadowOf(step).receiveResult(opened.intent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("+33", selector.binding.countryCode.text.toString())
        // The selector shows the picked country's ISO code as well as its prefix.
        assertEquals("FR", selector.binding.countryIso.text.toString())
        binding.phoneNumberInput.setText("612345678")
        binding.submit.performClick()
        runUntil { step.isFinishing }
        // The new prefix is joined to the number the same way +49 was.
        assertEquals("+33612345678", backend.account.profile!!.phone)
    }

    /** As a user reaches it: address search, manual entry, continue. */
    private fun openPhoneStep(session: ExternalLinkHandler? = SignedInSession): Pair<EnterPhoneActivity, ActivityEnterPhoneBinding> {
        // The gateway URL points the app's calls at this test's backend and is written before any
        // screen is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("gateway_base_url", "${backend.baseUrl}/gateway").apply()
        // With a session given, atStart puts it in Koin as the ExternalLinkHandler, with override
        // so it can replace the app's own definition.
        if (session != null) atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { session } }) }
        shadowOf(Looper.getMainLooper()).idle()
        val search = Robolectric.buildActivity(
            EnterGoogleAddressActivity::class.java,
            Intent().setComponent(ComponentName(app, EnterGoogleAddressActivity::class.java))
                .putExtra("enterGoogleAddressActivityInput", AddressSuggestionArgs("anna@example.com", BERLIN, "2026-12-16T10:00:00Z"))
        ).setup().get()
        // The manual button opens the manual step with empty fields, which are filled below.
        binding<GoogleAddressBinding>(search).manualAddressButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each next screen is built from the intent the previous one started.
        val address = Robolectric.buildActivity(EnterManualAddressActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        binding<ManualAddressBinding>(address).apply {
            street.setText("Alexanderplatz")
            houseNumber.setText("1")
            zipCode.setText("10178")
            city.setText("Berlin")
            // Continue starts the phone step with this address and the e-mail from the search
            // screen's input.
            continueButton.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val step = Robolectric.buildActivity(EnterPhoneActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return step to binding(step)
    }

    /**
     * The type parameter picks the binding class, so one helper serves all three screens; the !!
     * fails the test if the layout is not bound.
     */
    private fun <T : androidx.databinding.ViewDataBinding> binding(activity: android.app.Activity): T =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    /**
     * Collects every non-empty text in a view tree depth-first; views that are neither groups nor
     * TextViews add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        else -> emptyList()
    }

    /**
     * Checks done, then advances the main looper's clock by 200 ms and sleeps 20 ms of real time
     * so background calls can answer; it returns without failing after about three seconds,
     * leaving the assertion after it to fail.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 3_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private companion object {
        /**
         * Only this city and the e-mail go into the flow; this file asserts none of the city's
         * values.
         */
        val BERLIN = City(
            "berlin", "Berlin", "Germany", "+49 30 1234", "http://127.0.0.1/help", "http://127.0.0.1/imprint",
            WeLocation(52.52, 13.40), 20.0, Documents("docs", "http://127.0.0.1/terms", "http://127.0.0.1/privacy", 1),
        )
    }
}
