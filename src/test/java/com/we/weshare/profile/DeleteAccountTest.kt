/*
 * Drives the account-deletion flow through its two screens against a local backend that holds one
 * profile. The confirmation screen's Compose button opens a dialog. Its positive action starts
 * DeletingAccountActivity, which the test builds from the started intent, because Robolectric only
 * records that intent. The session object turns signedIn to false in clear(), so the tests can
 * tell whether sign-out ran. A confirmed deletion removes the profile, signs out and opens the
 * welcome screen; a cancelled one changes nothing.
 */
package com.we.weshare.profile

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.ExternalLinkHandler
import io.reactivex.Single
import com.we.weshare.R
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.profile.delete.DeleteAccountActivity
import com.we.weshare.profile.delete.DeletingAccountActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the delete-account screen (its caller,
 * the profile menu, is not in the build: it is opened by its intent) asks for a confirmation, and
 * the deleting screen it opens deletes the account at the local backend.
 */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    /**
     * Built and started per test instance; tearDown stops it.
     */
    private val backend = LocalBackend(0).start()

    /**
     * Becomes false only through session.clear(); both tests read it to tell whether the app
     * signed out.
     */
    private var signedIn = true
    /**
     * Handed to signInAgainst. Every member except clear returns fixed values, so the session
     * stays valid until it is cleared.
     */
    private val session = object : ExternalLinkHandler {
        override fun isEnabled() = signedIn
        override fun getSessionId() = "token"
        override fun getDetails() = "user"
        override fun getRedirectUrl() = "token"
        override fun clear() { signedIn = false }
        override fun setLoading(loading: Boolean) {}
        override fun handleIntent(intent: Intent): Single<String> = Single.just("token")
    }

    /**
     * A getter, so each use reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The profile is set after sign-in, so the deletion has an account to remove.
        signInAgainst(backend, session)
        backend.account.profile = AccountEndpoints.Profile(
            id = "user-1", email = "user@example.com", phone = "+4915100000000", address = emptyMap(),
            marketingConsent = false, serviceAgreements = mutableListOf(),
        )
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }


    /** Taps the Compose button that shows [text]. */
    private fun tap(activity: DeleteAccountActivity, text: String) {
        // Searches the view hierarchy depth-first for the first view that is a Compose root; a
        // view that is neither a root nor a group yields null.
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        val content = root(activity.findViewById(android.R.id.content))!!
        // True when the node or any descendant carries a text equal to the text being looked for.
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::shows)
        // Children are searched before the node itself, so the deepest clickable node that shows
        // the text is chosen rather than a clickable ancestor.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && shows(it) }
        val button = find(content.semanticsOwner.unmergedRootSemanticsNode)
        // Fails with the label in the message instead of a NullPointerException on the next line.
        assertNotNull("no button $text", button)
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the work that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openConfirmation(): DeleteAccountActivity {
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        // Lets the Compose content settle before its semantics tree is searched.
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen, screen.getString(R.string.delete_account_primary_cta))
        // The most recently shown dialog is expected to be the confirmation.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        return screen
    }

    @Test
    fun aConfirmedDeletionDeletesTheAccountAndLeadsToTheWelcomeScreen() {
        openConfirmation()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveAction).performClick()

        // Robolectric records the intent without starting the screen, so the next line builds it
        // from that intent.
        val deleting = shadowOf(app).nextStartedActivity
        assertEquals(DeletingAccountActivity::class.java.name, deleting.component?.className)
        val screen = Robolectric.buildActivity(DeletingAccountActivity::class.java, deleting).setup().get()
        // The deleting screen finishes once the backend call has returned.
        waitFor { screen.isFinishing }
        assertNull(backend.account.profile)
        assertFalse(signedIn)
        // The welcome screen is matched by its class-name string.
        assertEquals("com.we.weshare.registration.signin.WelcomeActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun aCancelledConfirmationKeepsTheAccountAndTheScreen() {
        val screen = openConfirmation()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.negativeAction).performClick()
        // Lets the dismissal run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertFalse(screen.isFinishing)
        // No screen was started by the cancel.
        assertNull(shadowOf(app).nextStartedActivity)
        assertNotNull(backend.account.profile)
        assertTrue(signedIn)
    }
}
