/*
 * Tests the free rides and redeem promo screens against a local backend under a German locale.
 * openFromLink starts the splash with a view intent for an app link. It checks that the splash
 * launches the expected screen and finishes, then builds that screen from the captured intent.
 * redeem either takes that path or builds the redeem screen directly with the return-on-success
 * extra, then fills in the code and taps the button. Tests seed backend.promotions before opening
 * a screen and read its redeemed list afterwards to tell whether a redemption reached the backend.
 */
package com.we.weshare.promotion

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.Money
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.PromotionEndpoints
import com.we.weshare.promotion.freerides.FreeRidesActivity
import com.we.weshare.promotion.redeempromo.RedeemPromoActivity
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
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the promotion screens (opened by their
 * links go-to/refer-friend and go-to/redeem through the splash, or by the registration's payment
 * step for a result) read and redeem promotions at the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class PromotionScreensTest {

    /**
     * A new instance per test method means each test gets its own started backend, which tearDown
     * stops.
     */
    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    /**
     * This is read before setUp sets the German locale, so tearDown can restore the original one.
     */
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        // German formatting gives the texts checked below, for example 10.0 EUR as "10,00 €".
        Locale.setDefault(Locale.GERMANY)
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        stopKoin()
        backend.stop()
    }


    /** The splash handles the app link [path] and opens the screen it leads to. */
    private fun <T : android.app.Activity> openFromLink(path: String, screen: Class<T>): T {
        // Activities started by the splash are read from the application's shadow rather than the
        // splash's own.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(com.we.weshare.splash.SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://weshare.example/$path"))).setup().get()
        // peekNextStartedActivity leaves the intent in the queue, so the nextStartedActivity read
        // below can still take it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, next.component?.className)
        assertTrue(splash.isFinishing)
        // The captured intent is reused, so the screen receives exactly the data and extras the
        // splash put on it.
        return Robolectric.buildActivity(screen, next).setup().get()
    }

    @Test
    fun freeRidesShowsTheReferralRewardAndSharesTheLinkThroughTheTrackedChooser() {
        val activity = openFromLink("go-to/refer-friend", FreeRidesActivity::class.java)
        val share = activity.findViewById<View>(R.id.shareButton)
        // The share button appears only once the referral offer has loaded, so its visibility
        // marks the end of loading.
        waitFor { share.visibility == View.VISIBLE }
        assertTrue(activity.findViewById<TextView>(R.id.message).text.contains("10,00\u00a0€"))

        share.performClick()
        // Idling runs the work posted by the click, which starts the chooser.
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The shared text sits in the chooser's wrapped target intent. It must contain the
        // backend's referral URL, built from baseUrl and referralCode.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("${backend.baseUrl}/promo/${backend.promotions.referralCode}"))
        // The chooser reports the picked app to the tracking receiver through this IntentSender.
        // (Android 15 keeps it under EXTRA_CHOOSER_RESULT_INTENT_SENDER where the chooser result is enabled.)
        val sender = chooser.getParcelableExtra<android.content.IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)
            ?: chooser.getParcelableExtra<android.content.IntentSender>(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER)!!
        // Any component will do here; the test only checks that it comes back in the logged event.
        val picked = android.content.ComponentName("org.example.chat", "org.example.chat.ShareActivity")
        // Sending through the IntentSender with EXTRA_CHOSEN_COMPONENT does what the chooser
        // itself would do when the user picks an app.
        sender.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Only log lines under tag "FA" that mention the share event are kept. single() then also
        // fails if the event was logged more than once.
        val logged = org.robolectric.shadows.ShadowLog.getLogsForTag("FA").map { it.msg }.filter { it.contains("actionsheet_promo_share") }
        assertTrue(logged.toString(), logged.single().contains("ShareMethod=$picked"))
    }

    /**
     * returnPromotion chooses how the screen is opened: through its intent with the
     * return-on-success extra, or through the app link. The method does not wait for the
     * redemption; callers poll for the outcome.
     */
    private fun redeem(code: String, returnPromotion: Boolean = false): RedeemPromoActivity {
        val activity = if (returnPromotion) {
            val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), RedeemPromoActivity::class.java)
                .putExtra("EXTRA_RETURN_PROMOTION_ON_SUCCESS", true)
            Robolectric.buildActivity(RedeemPromoActivity::class.java, intent).setup().get()
        } else {
            openFromLink("go-to/redeem", RedeemPromoActivity::class.java)
        }
        // The code has to be in the field before the tap, because the click reads it.
        activity.findViewById<TextView>(R.id.codeField).text = code
        activity.findViewById<View>(R.id.fab).performClick()
        return activity
    }

    @Test
    fun aKnownCodeIsCheckedRedeemedAndReturnedToTheCaller() {
        // Seeds a 5.5 EUR promotion under the code the test will enter.
        backend.promotions.promotions["SPRING"] = PromotionEndpoints.Promotion(5.5, "EUR", "DISCOUNT", 3)
        val activity = redeem("SPRING", returnPromotion = true)
        val message = activity.findViewById<TextView>(R.id.message)
        waitFor { message.text.isNotEmpty() }
        // The success text is formatted from the promotion's amount; 5.5 EUR under the German
        // locale gives "5,5 €".
        assertEquals(activity.getString(R.string.redeem_code_success_description, "5,5\u00a0€"), message.text.toString())
        // Exactly one redemption reached the backend.
        assertEquals(listOf("SPRING"), backend.promotions.redeemed.toList())
        // After a successful redemption the code field is locked.
        assertFalse(activity.findViewById<View>(R.id.codeField).isEnabled)

        // The same button, tapped a second time after success, returns to the caller.
        activity.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(123, shadowOf(activity).resultCode)
        // The result intent carries the promotion's amount and currency as a Money value.
        assertEquals(Money(5.5, "EUR"), shadowOf(activity).resultIntent.getParcelableExtra<Money>("EXTRA_PROMOTION"))
    }

    @Test
    fun anUnknownCodeIsRefusedAndNothingIsRedeemed() {
        // "NOPE" was never added to backend.promotions, so the backend refuses it.
        val activity = redeem("NOPE")
        val error = activity.findViewById<View>(R.id.errorText)
        waitFor { error.visibility == View.VISIBLE }
        assertTrue(backend.promotions.redeemed.isEmpty())
        // The field stays enabled after a refusal, so the user can enter another code.
        assertTrue(activity.findViewById<View>(R.id.codeField).isEnabled)
    }

    @Test
    fun aCodeTheUserRedeemedBeforeIsRefusedAndNotCreditedAgain() {
        backend.promotions.promotions["SPRING"] = PromotionEndpoints.Promotion(5.0, "EUR", "DISCOUNT", 3)
        // The code is marked as redeemed before the screen opens.
        backend.promotions.redeemed += "SPRING"
        val activity = redeem("SPRING")
        val error = activity.findViewById<View>(R.id.errorText)
        waitFor { error.visibility == View.VISIBLE }
        // The list still holds a single entry, so the code was not credited a second time.
        assertEquals(listOf("SPRING"), backend.promotions.redeemed.toList())
        assertTrue(activity.findViewById<TextView>(R.id.message).text.isEmpty())
    }

    @Test
    fun withoutTheReferralOfferThereIsNothingToShare() {
        // With the backend stopped, the referral offer cannot load; the screen is built directly
        // instead of through the splash.
        backend.stop()
        val activity = Robolectric.buildActivity(FreeRidesActivity::class.java).setup().get()
        val progress = activity.findViewById<View>(R.id.progress)
        // The progress view hiding marks the end of the failed load.
        waitFor { progress.visibility == View.GONE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.shareButton).visibility)
        assertTrue(activity.findViewById<TextView>(R.id.message).text.isEmpty())
    }
}
