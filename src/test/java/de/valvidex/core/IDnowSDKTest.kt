/*
 * Drives IDnowSDK from initialize through startIdent against a local IdentityService and checks
 * which screen each ident opens and which result reaches the listener. Every test starts the
 * service, builds a plain AppCompatActivity as the host, initializes the SDK in English, and stops
 * the service afterwards. Results are collected in a list, so a test can assert that exactly one
 * status arrived, or none yet. The SDK reaches the service from other threads, so waitFor
 * alternates idling the paused main looper with short real waits until its condition holds. The
 * consent and signing-terms screens are built by hand from the intent the host recorded, because
 * Robolectric only records started activities.
 */
package de.valvidex.core

import android.app.Activity
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.we.weshare.R
import de.valvidex.core.ui.IDnowActivity
import de.valvidex.core.ui.ThemeColors
import de.valvidex.core.ui.consent.IDnowPrivacyActivity
import de.valvidex.core.ui.qes.IDnowQesTermsActivity
import de.valvidex.localbackend.IdentityService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SDK as the auto-ident's Navigator calls it: initialize with the calling activity, startIdent
 * with the order's token, against the identity service stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IDnowSDKTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own service with its
     * own idents and customizations.
     */
    private val service = IdentityService()
    /**
     * Every result the listener received, in order; tests assert both what arrived and that
     * nothing arrived too early.
     */
    private val results = mutableListOf<IDnowResult>()
    /**
     * Passed to initialize; the screens the SDK starts are read from this activity's shadow.
     */
    private lateinit var host: Activity

    @Before
    fun setUp() {
        service.start()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IDnowSDK.getInstance().initialize(host, IDnowConfig.Builder.getInstance().withLanguage("en").build())
    }

    @After
    fun tearDown() = service.stop()

    private fun waitFor(condition: () -> Boolean) {
        // Robolectric's clock stands still while the looper is paused: count rounds instead.
        var rounds = 0
        // Fails after 6000 rounds of at least 10 ms each (about a minute), and the assertion
        // message then shows the results collected so far.
        while (!condition() && rounds++ < 6000) {
            shadowOf(Looper.getMainLooper()).idle()
            // A latch that nobody counts down turns await into a real 10 ms sleep, which gives the
            // threads talking to the service time to progress.
            CountDownLatch(1).await(10, TimeUnit.MILLISECONDS)
        }
        // One more idle after the loop, so work that was posted along with the change the
        // condition saw runs before the check and before the test's next step.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("condition not met; results: $results", condition())
    }

    @Test
    fun startedIdentOpensTheConsentScreenAndItsAbortReportsCancelled() {
        val ident = service.addIdent("weshare")

        IDnowSDK.getInstance().startIdent(ident.token) { results += it }

        // Client info, start (the session key) and resources, then the consent screen the
        // service's customizations ask for.
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        // Unlike the peek in the wait, nextStartedActivity takes the recorded intent off the
        // host's queue.
        val next = shadowOf(host).nextStartedActivity
        assertEquals(IDnowPrivacyActivity::class.java.name, next.component!!.className)
        // The session key the service handed out at the start is kept in the orchestrator as
        // qesId.
        assertEquals(ident.sessionKey, IDnowOrchestrator.getInstance().qesId)

        // The recorded intent is turned into a running consent activity by hand.
        val consent = Robolectric.buildActivity(IDnowPrivacyActivity::class.java, next).setup().get()
        consent.findViewById<View>(R.id.cancel).performClick()
        // The cancel click opens a confirmation, and the idle lets it appear before its confirm
        // button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        consent.findViewById<View>(R.id.cancel_ident_button).performClick()

        // The abort reaches the service from another thread, so the test waits until the service
        // has marked the ident cancelled before it checks the listener.
        waitFor { ident.canceled }
        assertEquals(listOf(IDnowResult.IDnowStatusCode.CANCELLED), results.map { it.statusCode })
        assertTrue(consent.isFinishing)
    }

    @Test
    fun consentScreenOpensTheIdentScreenOnceTheTermsAreAccepted() {
        val ident = service.addIdent("weshare")
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val consent = Robolectric.buildActivity(IDnowPrivacyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val start = consent.findViewById<View>(R.id.buttonStartIdent)
        // The start is disabled until the terms are accepted.
        assertEquals(false, start.isEnabled)

        // The box reports its state when its check animation has played.
        consent.findViewById<View>(R.id.privacy_item_body_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(true, start.isEnabled)
        start.performClick()

        assertEquals(IDnowActivity::class.java.name, shadowOf(consent).nextStartedActivity.component!!.className)
        // Opening the ident screen is not a result, so the listener must still be empty.
        assertEquals(listOf<IDnowResult>(), results)
    }

    @Test
    fun theTickedConsentStaysTickedWhenTheScreenIsRecreated() {
        val ident = service.addIdent("weshare")
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        // The controller is kept so that the same activity can be recreated below.
        val controller = Robolectric.buildActivity(IDnowPrivacyActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        controller.get().findViewById<View>(R.id.privacy_item_body_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))

        // recreate returns a new activity instance; the tick has to survive it, and the start
        // button has to come back enabled as well.
        val consent = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(true, consent.checkBox.isChecked)
        assertEquals(true, consent.findViewById<View>(R.id.buttonStartIdent).isEnabled)
    }

    @Test
    fun signingFlowOpensTheSigningTermsWhoseAbortReportsCancelled() {
        // With signingFlow set, the terms screen takes the consent screen's place; the lower-case
        // value here and QES_ONLY in the next test both lead there.
        val ident = service.addIdent("weshare").apply { signingFlow = "qes" }
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }

        // The client info names a signing flow: its original data, then the signing terms.
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val next = shadowOf(host).nextStartedActivity
        assertEquals(IDnowQesTermsActivity::class.java.name, next.component!!.className)
        val terms = Robolectric.buildActivity(IDnowQesTermsActivity::class.java, next).setup().get()
        val start = terms.findViewById<View>(R.id.buttonStartIdent)
        assertEquals(false, start.isEnabled)

        // A tap on the terms text ticks the box, which enables the start.
        terms.findViewById<View>(R.id.checkScreenDocumentHeader).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(true, start.isEnabled)

        // The close button starts the same two-step cancel as the consent screen's cancel.
        terms.findViewById<View>(R.id.idnow_close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        terms.findViewById<View>(R.id.cancel_ident_button).performClick()
        waitFor { ident.canceled }
        assertEquals(listOf(IDnowResult.IDnowStatusCode.CANCELLED), results.map { it.statusCode })
        assertTrue(terms.isFinishing)
    }

    @Test
    fun theSigningTermsStartShowsGreyAndStartsNothingUntilTheBoxIsTicked() {
        val ident = service.addIdent("weshare").apply { signingFlow = "QES_ONLY" }
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val terms = Robolectric.buildActivity(IDnowQesTermsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val start = terms.findViewById<View>(R.id.buttonStartIdent)
        // The colour the button's background is tinted with in its state, as its drawable takes it.
        fun colour() = ViewCompat.getBackgroundTintList(start)!!.getColorForState(start.drawableState, Color.TRANSPARENT)

        // Before the box is ticked: the theme's disabled grey, and a tap starts nothing.
        assertEquals(ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_DISABLED), colour())
        val now = SystemClock.uptimeMillis()
        // A dispatched down and up go through the view's own touch handling as a tap at (10, 10)
        // would. performClick is not used because it calls the click listener whatever the enabled
        // state.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) start.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The tap opened no activity.
        assertNull(shadowOf(terms).nextStartedActivity)

        terms.findViewById<View>(R.id.privacy_item_body_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Once the box is ticked, the tint becomes the primary button colour.
        assertEquals(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_BUTTON), colour())
    }

    @Test
    fun abortWithAMandatoryReasonWaitsForTheReason() {
        // Both customizations are set before the ident starts: the abort asks for a reason, and
        // that reason is mandatory.
        service.customizations["public.idnow.platform.abort.ident.choose.reason"] = "true"
        service.customizations["public.idnow.platform.abort.ident.choose.reasonIsMandatory"] = "true"
        val ident = service.addIdent("weshare")
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val consent = Robolectric.buildActivity(IDnowPrivacyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        consent.findViewById<View>(R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        consent.findViewById<View>(R.id.cancel_ident_button).performClick()
        // The confirmed cancel leads to the reason screen, not to a result.
        shadowOf(Looper.getMainLooper()).idle()

        // The reason screen instead of the cancel: its button (disabled by not taking clicks)
        // waits for a reason.
        val cancel = consent.findViewById<View>(R.id.cancel_button)
        assertEquals(false, cancel.isClickable)
        val reasons = consent.findViewById<RecyclerView>(R.id.list_reasons)
        // Measuring and laying out the list by hand makes the RecyclerView create its rows, so
        // getChildAt(0) has a row to click.
        reasons.measure(0, 0)
        reasons.layout(0, 0, 1000, 2000)
        reasons.getChildAt(0).performClick()
        assertEquals(true, cancel.isClickable)
        // Picking a reason sends nothing; the listener stays empty until the cancel button is
        // clicked.
        assertEquals(listOf<IDnowResult>(), results)

        cancel.performClick()
        waitFor { ident.canceled }
        assertEquals(listOf(IDnowResult.IDnowStatusCode.CANCELLED), results.map { it.statusCode })
    }

    @Test
    fun tokenTheServiceDoesNotKnowEndsWithAnError() {
        // The service has no ident for this token, so the start fails with one ERROR result that
        // carries the incorrect-ident text, and no screen is opened.
        IDnowSDK.getInstance().startIdent("TST-UNKNOWN") { results += it }

        waitFor { results.isNotEmpty() }
        assertEquals(IDnowResult.IDnowStatusCode.ERROR, results.single().statusCode)
        assertEquals(host.getString(R.string.idnow_platform_error_ident_incorrect), results.single().message)
        assertEquals(null, shadowOf(host).nextStartedActivity)
    }

    @Test
    fun unreachableServiceEndsWithTheNoConnectionError() {
        val ident = service.addIdent("weshare")
        // The ident exists, but with the service stopped every request fails to connect, which
        // must give the no-connection text.
        service.stop()

        IDnowSDK.getInstance().startIdent(ident.token) { results += it }

        waitFor { results.isNotEmpty() }
        assertEquals(IDnowResult.IDnowStatusCode.ERROR, results.single().statusCode)
        assertEquals(host.getString(R.string.idnow_platform_error_noConnection), results.single().message)
    }

    @Test
    fun malformedTokenIsRefusedBeforeAnyRequest() {
        // This result arrives without any wait, so startIdent refuses the token synchronously; the
        // orchestrator's config is left without an endpoint.
        IDnowSDK.getInstance().startIdent("--") { results += it }

        assertEquals(IDnowResult.IDnowStatusCode.ERROR, results.single().statusCode)
        assertEquals(null, IDnowOrchestrator.config.endpoint)
    }
}
