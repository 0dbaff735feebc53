/*
 * Drives the WeShare+ screen of a signed-in user against a local backend with a card on file, and
 * checks both the text shown and the backend's subscription record. openScreen waits until the
 * status text loads, and tapButton opens the screen's one sheet. startedScreen waits for the next
 * started activity and consumes it. Robolectric does not launch started activities, so each
 * started intent is built into its own activity by hand. The locale is set to Germany for price
 * formatting and restored afterwards, and Koin and the backend are stopped after each test.
 */
package com.we.weshare.subscription

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.subscription.view.SubscriptionActivity
import com.we.weshare.subscription.view.activation.ActivationFragment
import com.we.weshare.subscription.view.activation.ActivationSuccessActivity
import com.we.weshare.subscription.view.cancellation.CancellationFragment
import com.we.weshare.subscription.view.cancellation.CancellationSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the WeShare+ screen (its caller, the menu,
 * is not in the build: opened by its intent) shows the subscription from the local backend, and its
 * sheets activate and cancel it there.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {

    private val backend = LocalBackend(0).start()

    /**
     * Read before setUp replaces it, so tearDown can restore it.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.GERMANY)
        // Sign-in comes before the payment method is set, and the backend reports that card
        // summary in the activation sheet.
        signInAgainst(backend)
        backend.subscription.paymentMethod = mapOf("paymentType" to "CREDIT_CARD", "cardSummary" to "**** 1111", "walletType" to "VISA")
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
        backend.stop()
    }


    private fun openScreen(): SubscriptionActivity {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val status = activity.findViewById<TextView>(R.id.statusText)
        // The status text fills in asynchronously, and empty text means the subscription is not
        // loaded yet.
        waitFor { status.text.isNotEmpty() }
        return activity
    }

    /** Taps the screen's button and returns the sheet it opened. */
    private fun <T> SubscriptionActivity.tapButton(type: Class<T>): T {
        findViewById<View>(R.id.ctaButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one fragment is present, and cast throws
        // ClassCastException if it is not the expected sheet.
        return type.cast(supportFragmentManager.fragments.single())
    }

    private fun startedScreen(activity: SubscriptionActivity): Intent {
        // peek only waits for the intent; nextStartedActivity then removes it, so a later call
        // sees the next one.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aFirstSubscriptionIsPaidWithTheCardOnFileThenCancelledToTheEndOfItsCycle() {
        var activity = openScreen()
        assertEquals(activity.getString(R.string.weshareplus_status_unsubscribed_trial), activity.findViewById<TextView>(R.id.statusText).text.toString())
        // The price is shown German-formatted as "4,99", a non-breaking space, then €.
        assertEquals(activity.getString(R.string.weshareplus_price_info, "4,99\u00a0€"), activity.findViewById<TextView>(R.id.priceText).text.toString())

        val sheet = activity.tapButton(ActivationFragment::class.java)
        assertEquals("**** 1111", sheet.requireView().findViewById<TextView>(R.id.cardSummaryText).text.toString())
        sheet.requireView().findViewById<View>(R.id.activateButton).performClick()
        val success = startedScreen(activity)
        assertEquals(ActivationSuccessActivity::class.java.name, success.component!!.className)
        // The free_month extra is true for this first subscription and sets the welcome screen's
        // description.
        assertTrue(success.getBooleanExtra("free_month", false))
        // The subscription screen closes once activation succeeds.
        assertTrue(activity.isFinishing)
        val welcome = Robolectric.buildActivity(ActivationSuccessActivity::class.java, success).setup().get()
        assertEquals(welcome.getString(R.string.weshareplus_activation_confirmation_free_month),
            welcome.findViewById<TextView>(R.id.descriptionText).text.toString())
        welcome.findViewById<View>(R.id.doneButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(welcome.isFinishing)
        // Only now is the backend's status checked, after the success screen was closed.
        assertEquals("ACTIVE", backend.subscription.status)
        // The activation also set the flag that shows the price tutorial (SharedPreferencesStore).
        assertTrue(welcome.getSharedPreferences("subscription_preferences", 0).getBoolean("subscription_price_tutorial_show_up", false))

        // The screen is opened again to read the active subscription.
        activity = openScreen()
        // The cycle end is cycleStart plus 30 days, and only its day of month is checked in the
        // status and in the goodbye text.
        val end = backend.subscription.cycleStart!!.plusDays(30)
        assertTrue(activity.findViewById<TextView>(R.id.statusText).text.contains("${end.dayOfMonth}"))
        val cancellation = activity.tapButton(CancellationFragment::class.java)
        cancellation.requireView().findViewById<View>(R.id.cancelButton).performClick()
        val confirmation = startedScreen(activity)
        assertEquals(CancellationSuccessActivity::class.java.name, confirmation.component!!.className)
        val goodbye = Robolectric.buildActivity(CancellationSuccessActivity::class.java, confirmation).setup().get()
        assertTrue(goodbye.findViewById<TextView>(R.id.descriptionText).text.contains("${end.dayOfMonth}"))
        goodbye.findViewById<View>(R.id.doneButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(goodbye.isFinishing)
        // Cancelling stops renewal while the status stays ACTIVE until the cycle ends.
        assertFalse(backend.subscription.renew)
        assertEquals("ACTIVE", backend.subscription.status)
    }

    @Test
    fun activationWithoutAPaymentMethodOnFileIsRefusedWithItsError() {
        val activity = openScreen()
        val sheet = activity.tapButton(ActivationFragment::class.java)
        // The card is removed while the sheet is open: the backend refuses with code 6000.
        backend.subscription.paymentMethod = null
        sheet.requireView().findViewById<View>(R.id.activateButton).performClick()
        waitFor { ShadowToast.getLatestToast() != null }
        // The toast is the error_message string, a colon and space, then the backend's message.
        assertEquals("${activity.getString(R.string.error_message)}: No payment method on file", ShadowToast.getTextOfLatestToast())
        // A refused activation leaves the subscription INACTIVE and the screen open.
        assertEquals("INACTIVE", backend.subscription.status)
        assertFalse(activity.isFinishing)
        // The activate button is enabled and the sheet cancellable again, so the user can retry or
        // dismiss it.
        assertTrue(sheet.requireView().findViewById<View>(R.id.activateButton).isEnabled)
        assertTrue(sheet.isCancelable)
    }
}
