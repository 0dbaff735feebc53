/*
 * Tests the Compose-based licence type screen by walking its semantics tree instead of its views.
 * open builds the activity, reaches the Compose root inside android.R.id.content and returns that
 * root's unmerged semantics node. texts and clickables flatten the tree recursively. tap invokes
 * the OnClick action of the first clickable node whose subtree holds the given text. After a tap,
 * the tests read the next started activity from the activity's shadow and check its "dl_type"
 * extra.
 */
package com.we.weshare.registration

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.dlrevalidation.ui.confirmation.DLRevalidationConfirmationActivity
import com.we.weshare.registration.dltype.DLTypeSelectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The driving-licence type step (opened by its intent): a tapped type goes on to the identity
 * check with that type, in a revalidation to the revalidation's confirmation; Cancel leaves without it.
 */
@RunWith(RobolectricTestRunner::class)
class DLTypeSelectionTest {

    /**
     * Clears the global Koin context left behind by the app start of each test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Collects texts depth-first, a node's own Text values before its children's; a node without a
     * Text property adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * Collects every node that has an OnClick action, parents before their children, so a
     * clickable container comes before any clickable node inside it.
     */
    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap(::clickables)

    private fun open(intent: Intent? = null): Pair<DLTypeSelectionActivity, SemanticsNode> {
        // Drains work left queued by earlier setup before the screen is built.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(DLTypeSelectionActivity::class.java, intent).setup().get()
        // A second idle lets composition and the effects it posts finish, so the semantics tree is
        // complete when it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // This relies on the content view's first child being a ViewGroup whose own first child is
        // the Compose root; any other view structure fails the cast. The unmerged tree keeps each
        // Text on its own node.
        val root = ((screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode
        return screen to root
    }

    private fun tap(root: SemanticsNode, text: String) {
        // Because clickables lists parents first, the outermost clickable holding the text wins.
        // first throws NoSuchElementException if no clickable node holds the text.
        clickables(root).first { text in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTappedTypeGoesOnToTheIdentityCheckWithThatType() {
        val (screen, root) = open()
        // The message argument prints every text found, so a failure shows what the screen
        // actually displayed.
        assertTrue(texts(root).toString(), texts(root).contains("Which driving licence do you have?"))

        tap(root, "Paper licence")

        val next = shadowOf(screen).nextStartedActivity
        assertEquals("com.we.weshare.registration.identityvalidation.itm.ItmActivity", next.component!!.className)
        // The chosen type travels in the "dl_type" extra as a Serializable.
        assertEquals(DriversLicenseType.PAPER, next.getSerializableExtra("dl_type"))
        // The type screen finishes, so it does not stay on the back stack behind the identity
        // check.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun inARevalidationTheTappedTypeGoesOnToTheRevalidationsConfirmation() {
        // As the revalidation's permission screen opens it (AppSession.openLicenceTypeSelection).
        val intent = Intent(RuntimeEnvironment.getApplication(), DLTypeSelectionActivity::class.java)
            .putExtra("is_in_dl_revalidation", true)
        // The "is_in_dl_revalidation" extra is all that changes the destination, compared with the
        // first test.
        val (screen, root) = open(intent)

        tap(root, "Paper licence")

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DLRevalidationConfirmationActivity::class.java.name, next.component!!.className)
        assertEquals(DriversLicenseType.PAPER, next.getSerializableExtra("dl_type"))
    }

    @Test
    fun cancelLeavesWithoutStartingTheIdentityCheck() {
        val (screen, root) = open()

        tap(root, "Cancel")

        // Null means the Cancel tap started no activity at all.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(screen.isFinishing)
    }
}
