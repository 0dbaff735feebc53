/*
 * Drives the driving-licence revalidation video-call screen through its Compose semantics tree.
 * startCall seeds a profile that needs a video call, signs in against the local backend, builds
 * the activity, and finds the one clickable node whose subtree contains the text "Start video
 * call". It invokes that node's click action and waits until the screen starts an activity for a
 * result. Each test then feeds a result intent back through the Robolectric shadow. It checks the
 * backend's revalidation order, the profile's revalidation state, and which activity the screen
 * started next. texts, clickables and root are recursive helpers over the unmerged semantics tree.
 */
package com.we.weshare.dlrevalidation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.FeatureService
import com.we.weshare.dlrevalidation.ui.checkingdocuments.DLRevalidationCheckingDocumentsActivity
import com.we.weshare.dlrevalidation.ui.videocall.DLRevalidationVideoCallActivity
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import de.dallavex.auto.sdk.models.ResultModel
import de.dallavex.auto.sdk.models.ResultStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * The revalidation's video-call screen: Start has the backend create a revalidation order and
 * starts the identity flow on it; the call's success reports the licence pending and opens the
 * documents check.
 */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Collects the node's own Text values, then those of all its descendants, depth first; a node
     * without text adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * A node is kept when it has an OnClick action, and its descendants are searched as well. A
     * clickable parent and a clickable child therefore both appear in the list.
     */
    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }) + node.children.flatMap(::clickables)

    /**
     * Expects the content view's first child to be a ViewGroup whose first child is the Compose
     * root; any other layout makes a cast throw. The unmerged tree keeps each child's text on its
     * own node.
     */
    private fun root(screen: Activity) = ((screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        .getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    /** Opens the screen and taps Start: returns the screen and the identity flow it started. */
    private fun startCall(): Pair<DLRevalidationVideoCallActivity, ShadowActivity.IntentForResult> {
        // The seventh argument puts the account in the "VIDEO_CALL_REQUIRED" state the screen
        // starts from.
        backend.account.profile = AccountEndpoints.Profile("user-1", "a@b.de", "+49", emptyMap(), false, mutableListOf(), "VIDEO_CALL_REQUIRED")
        signInAgainst(backend)
        val screen = Robolectric.buildActivity(DLRevalidationVideoCallActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless exactly one clickable node's subtree contains the button text.
        clickables(root(screen)).single { "Start video call" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        // peek does not consume the started intent, so the next line's read still returns it.
        waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        return screen to shadowOf(screen).nextStartedActivityForResult
    }

    /**
     * Builds the result intent with a "RESULT" extra holding a ResultModel for the given status.
     */
    private fun result(status: ResultStatus) = Intent().putExtra("RESULT", ResultModel(status, null))

    @Test
    fun aSuccessfulVideoCallReportsTheLicencePendingAndOpensTheDocumentsCheck() {
        val (screen, started) = startCall()
        val order = backend.revalidation.orders.single()
        // Start must have created exactly one order, of type "REVALIDATION" and with no licence
        // type.
        assertEquals("REVALIDATION" to null, order.type to order.driversLicenseType)
        assertEquals(FeatureService.REQUEST_CODE, started.requestCode)

        // Returns RESULT_OK with an ALL_OK status for the started intent, as if the identity flow
        // had finished.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result(ResultStatus.ALL_OK))
        waitFor { screen.isFinishing }
        assertEquals("PENDING", backend.account.profile!!.revalidationState)
        val check = shadowOf(screen).nextStartedActivity
        assertEquals(DLRevalidationCheckingDocumentsActivity::class.java.name, check.component!!.className)
        assertTrue(check.getBooleanExtra("is_from_video_call", false))
    }

    @Test
    fun aCancelledVideoCallLeavesTheScreenAndTheLicenceAsTheyWere() {
        val (screen, started) = startCall()
        // RESULT_CANCELED with USER_CANCEL. The idle below lets any reaction run before the
        // asserts check that the screen stays open and the state is unchanged.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, result(ResultStatus.USER_CANCEL))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(screen.isFinishing)
        assertEquals("VIDEO_CALL_REQUIRED", backend.account.profile!!.revalidationState)
    }
}
