/*
 * Drives the change-PIN screen against a local backend, with a user signed in before each test and
 * Koin and the backend stopped after it. Each test taps or pre-dates a resend link, then checks
 * which link or disabled text is visible, what the backend recorded, and which message the screen
 * shows.
 */
package com.we.weshare.pin

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.PinRepository
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.pin.change.ChangePinActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the change-PIN screen (no first-commit
 * file opens it: it is opened by its intent) asks the local backend for a
 * PIN-reset link by e-mail or SMS, once per five minutes and channel.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePinActivityTest {

    /**
     * Built with the test instance, and JUnit makes one instance per test, so each test gets its
     * own backend, which tearDown stops.
     */
    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    /**
     * A getter, so each read resolves the Koin context that setUp started for this test, not one
     * that an earlier tearDown already stopped.
     */
    private val koin get() = GlobalContext.get().koin

    @Before
    fun setUp() {
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }


    /**
     * Walks the decor view tree depth-first; a match needs exactly equal text and isShown, which
     * is false when the view or any ancestor is hidden.
     */
    private fun shows(screen: ChangePinActivity, text: String): Boolean {
        fun find(view: View): Boolean =
            (view is TextView && view.text.toString() == text && view.isShown) ||
                (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(screen.window.decorView)
    }

    @Test
    fun aResetLinkBySmsIsSentOnceAndTheSmsLinkWaits() {
        val screen = Robolectric.buildActivity(ChangePinActivity::class.java).setup().get()
        val smsLink = screen.findViewById<View>(R.id.smsResendText)
        assertEquals(View.VISIBLE, smsLink.visibility)

        smsLink.performClick()
        // A second tap while the first request runs is dropped.
        smsLink.performClick()

        waitFor { shows(screen, screen.getString(R.string.enter_pin_resetting_sucess_sms)) }
        // Exactly one SMS token proves that the second tap sent no request.
        assertEquals(listOf("SMS"), backend.account.pinResetTokens.values.toList())
        assertEquals(View.GONE, smsLink.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.smsResendDisabledText).visibility)
        // The e-mail channel keeps its own countdown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emailResendText).visibility)
    }

    @Test
    fun aLinkSentLessThanFiveMinutesAgoCannotBeAskedForAgain() {
        // Two minutes ago is inside the five-minute window, so only the e-mail link starts
        // disabled; SMS has no saved time and stays tappable.
        koin.get<PinRepository>().saveRequestTime(PinRepository.Channel.EMAIL, System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2))
        val screen = Robolectric.buildActivity(ChangePinActivity::class.java).setup().get()

        assertEquals(View.GONE, screen.findViewById<View>(R.id.emailResendText).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emailResendDisabledText).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.smsResendText).visibility)
    }

    @Test
    fun aFailedRequestShowsTheErrorAndTheLinkStays() {
        // Stopped before the screen opens, so the e-mail request fails.
        backend.stop()
        val screen = Robolectric.buildActivity(ChangePinActivity::class.java).setup().get()
        val emailLink = screen.findViewById<View>(R.id.emailResendText)

        emailLink.performClick()

        waitFor { shows(screen, screen.getString(R.string.error_message)) }
        assertEquals(View.VISIBLE, emailLink.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progressBar).visibility)
    }
}
