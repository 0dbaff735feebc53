/*
 * Opens RentalSummaryActivity directly with a finished journey and a city name, against a
 * LocalBackend whose CO2 savings are seeded per journey id. Its Compose content is read through
 * the semantics tree, not through views: shownTexts flattens that tree into a list of strings.
 * idleUntil idles until a wanted text is in that list. The feedback sheet is a fragment in the
 * same activity and is checked through its views.
 */
package com.we.weshare.co2savings

import com.we.weshare.signInAgainst
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.Journey
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.co2savings.ui.RentalSummaryActivity
import com.we.weshare.feedback.FeedbackSheetFragment
import com.we.weshare.localbackend.LocalBackend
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app starts as on a phone; the rental summary (its caller, the end of the rental on the map,
 * is not in the build: it is opened by its intent) shows what the finished journey saved, from the
 * journey service, and the feedback sheet over it.
 */
@RunWith(RobolectricTestRunner::class)
class RentalSummaryTest {

    /**
     * The backend is started per test instance and stopped in tearDown.
     */
    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        // This runs before any activity is built, because the app's start must take the backend's
        // URLs before the main looper first idles.
        signInAgainst(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * setup() runs create, start and resume. The controller is returned so that a test can drive
     * later lifecycle steps itself.
     */
    private fun open(journeyId: String): ActivityController<RentalSummaryActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), RentalSummaryActivity::class.java)
            .putExtra("FINISHED_JOURNEY", Journey(id = journeyId))
            .putExtra("CITY_NAME", "Berlin")
        return Robolectric.buildActivity(RentalSummaryActivity::class.java, intent).setup()
    }

    /**
     * Depth-first: a node's own Text values come before those of its children. A node with no Text
     * property adds nothing, but its children are still searched.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun shownTexts(screen: RentalSummaryActivity): List<String> {
        // The ComposeView's first child is the Compose root, which implements RootForTest. The
        // unmerged tree keeps each text as its own node, so a single string such as "250" can be
        // matched exactly.
        val compose = screen.findViewById<ViewGroup>(R.id.composeView)
        return texts((compose.getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Unlike waitFor this does not assert: on timeout it idles once more and returns. The caller's
     * assertion, whose message lists the shown texts, then reports the failure.
     */
    private fun idleUntil(timeoutMs: Long, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSummaryShowsTheJourneysSavingsAndAsksForFeedback() {
        // Seeds 250 km for journey-1, the id that open hands to the screen below.
        backend.co2Savings.record("journey-1", 250)
        val screen = open("journey-1").get()

        // 250 km at 120 g/km, in grams as the screen gives them.
        idleUntil(5000) { shownTexts(screen).contains("30000") }
        // The grams, the bare distance and the distance with its unit must each be a text node of
        // their own.
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.contains("30000"))
        assertTrue(shown.toString(), shown.contains("250"))
        assertTrue(shown.toString(), shown.contains("250 km"))

        // The sheet starts on the end-of-trip title with its details section hidden.
        val sheet = screen.supportFragmentManager.findFragmentById(R.id.feedbackSheetContainer) as FeedbackSheetFragment
        val view = sheet.requireView()
        assertEquals(screen.getString(R.string.feedback_endtrip_title), view.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.detailsSection).visibility)

        // Choosing a rank asks for details.
        val ranks = view.findViewById<RadioGroup>(R.id.rankGroup)
        // Clicks the tenth rank button; choosing it switches the title to the prompt and shows the
        // details.
        ranks.getChildAt(9).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.feedback_endtrip_prompt), view.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.detailsSection).visibility)
    }

    @Test
    fun withoutSavingsTheSummaryShowsTheGenericTexts() {
        // The backend has no savings for this id, so the screen shows the generic header and no
        // grams.
        val screen = open("unknown-journey").get()

        idleUntil(5000) { shownTexts(screen).contains(screen.getString(R.string.co2savings_generic_header)) }
        val shown = shownTexts(screen)
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.co2savings_generic_header)))
        assertFalse(shown.toString(), shown.contains("30000"))
    }

    @Test
    fun aSummaryLeftIsClosedWhenTheUserComesBack() {
        val controller = open("journey-1")
        // Sending the screen to the background does not close it.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)

        // Only coming back to the screen (restart, start, resume) finishes it.
        controller.restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(controller.get().isFinishing)
    }
}
