/*
 * Tests the credit history screen against a local backend under a German locale, so that an amount
 * of 5.5 EUR is shown as "5,50 €" with a non-breaking space. Each test gets its own backend when
 * the class is instantiated and signs in against it in setUp. It then fills the backend's
 * promotion and credit tables and opens the screen through open(), which keeps draining the main
 * looper until the balance text appears. tearDown restores the locale, stops Koin and stops the
 * backend, so a later test inherits none of them.
 */
package com.we.weshare.profile.credithistory

import com.we.weshare.signInAgainst
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.CreditEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.localbackend.PromotionEndpoints
import com.we.weshare.profile.credithistory.ui.CreditHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the credit history (its caller, the
 * profile screen, is not in the build: opened by its intent) lists the credits the local backend
 * holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
class CreditHistoryActivityTest {

    /**
     * JUnit 4 creates a new instance of the class for each test method, so every test gets its own
     * started backend, and tearDown stops it.
     */
    private val backend = LocalBackend(0).start()
    /**
     * This is read when the instance is created, before setUp changes the default, so tearDown can
     * put the original locale back.
     */
    private val locale = Locale.getDefault()

    private val session = SignedInSession

    @Before
    fun setUp() {
        Locale.setDefault(Locale.GERMANY)
        // This runs before any test builds the screen, so the screen loads its data from this
        // backend as the signed-in user.
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        Locale.setDefault(locale)
        // This clears the global Koin context, so the next test's sign-in builds its own context
        // instead of reusing this one.
        stopKoin()
        backend.stop()
    }

    /**
     * Builds the screen through its full lifecycle and then waits for the load, which finishes
     * asynchronously. Each round sleeps 10 ms and drains the paused main looper, until
     * creditBalance has text. If 60 s pass first, the screen is returned anyway, and the empty
     * text makes the test's assertions fail.
     */
    private fun open(): CreditHistoryActivity {
        val activity = Robolectric.buildActivity(CreditHistoryActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
        val balance = activity.findViewById<TextView>(R.id.creditBalance)
        while (balance.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return activity
    }

    @Test
    fun listsTheCreditsStillAvailableWithTheTotal() {
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // A redeemed 5.5 EUR promotion is the one credit the test expects to see, both in the list
        // and in the balance.
        backend.promotions.promotions["SPRING"] = PromotionEndpoints.Promotion(5.5, "EUR", "DISCOUNT", 3)
        backend.promotions.redeemed += "SPRING"
        // Ended last month: nothing left, so not listed.
        backend.credits.serviceCredits += CreditEndpoints.ServiceCredit("Goodwill", 3.0, "EUR", now.minusMonths(2), now.minusMonths(1))

        val activity = open()
        assertEquals("5,50\u00a0€", activity.findViewById<TextView>(R.id.creditBalance).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // RecyclerView creates view holders only after it has been measured and laid out; without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Only the promotion is listed; the service credit that has ended is filtered out.
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("5,50\u00a0€ SPRING", row.findViewById<TextView>(R.id.creditAmount).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.creditSourceDate).text.startsWith("Promotion, added on"))
        // With a non-zero balance, the zero-balance message view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.balance).visibility)
    }

    @Test
    fun withNoCreditLeftTheZeroBalanceMessageShows() {
        // Nothing is seeded in the backend, so the balance comes back as zero.
        val activity = open()
        assertEquals("0,00\u00a0€", activity.findViewById<TextView>(R.id.creditBalance).text.toString())
        val message = activity.findViewById<TextView>(R.id.balance)
        assertEquals(View.VISIBLE, message.visibility)
        assertEquals(activity.getString(R.string.credit_history_zero_available_balance), message.text.toString())
    }

    @Test
    fun aFailedLoadShowsTheErrorInsteadOfABalance() {
        // Stopping the backend first makes the screen's request fail.
        backend.stop()
        // The screen is built directly instead of through open(), because that loop waits for
        // balance text that a failed load never sets; this loop waits for the message view to
        // become visible instead.
        val activity = Robolectric.buildActivity(CreditHistoryActivity::class.java).setup().get()
        val message = activity.findViewById<TextView>(R.id.balance)
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
        while (message.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(activity.getString(R.string.credit_history_error), message.text.toString())
        // After a failure the balance stays empty and the progress bar is hidden, so the screen
        // shows neither a stale amount nor endless loading.
        assertTrue(activity.findViewById<TextView>(R.id.creditBalance).text.isEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
    }
}
