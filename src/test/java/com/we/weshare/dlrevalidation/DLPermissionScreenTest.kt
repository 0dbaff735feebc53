/*
 * The first test opens the permission screen and reads its Compose semantics tree through texts
 * and clickables. It taps Continue, then checks that the screen closes and starts the licence type
 * step flagged as a revalidation. The second test puts LinkedText alone in a bare
 * ComponentActivity with a plural label for the quantity 2 and checks where the link annotation
 * starts. Both helpers walk the unmerged tree depth-first, parent before children.
 */
package com.we.weshare.dlrevalidation

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.core.LinkItem
import app.core.LinkedText
import app.core.TextResource
import com.we.weshare.R
import com.we.weshare.dlrevalidation.ui.permission.DLPermissionActivity
import com.we.weshare.registration.dltype.DLTypeSelectionActivity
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

/**
 * The revalidation's permission screen (RevalidationNavigator opens it by its intent) shows what
 * the check asks of the user; Continue accepts, goes on to the revalidation's licence type and
 * closes it.
 */
@RunWith(RobolectricTestRunner::class)
class DLPermissionScreenTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Collects the texts of the node and of all its descendants, parent first; a node without a
     * Text property adds nothing.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /**
     * A node with an OnClick action is kept and its children are still searched, so a clickable
     * nested in another is listed too.
     */
    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap(::clickables)

    @Test
    fun continueAcceptsThePermissionAndGoesOnToTheLicenceType() {
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(DLPermissionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // setContent puts a ComposeView in the content, which holds the composition's root.
        val root = ((screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("Confirm your driver's licence"))
        assertTrue(shown.toString(), shown.any { it.startsWith("Please read our privacy policy") })
        assertFalse(screen.isFinishing)

        // single fails if no clickable, or more than one, has "Continue" among its texts, which
        // include those of its descendants.
        val continueButton = clickables(root).single { "Continue" in texts(it) }
        // invoke runs the click lambda directly, with no touch input; the idle after it lets the
        // start and finish it triggers take effect.
        continueButton.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DLTypeSelectionActivity::class.java.name, next.component!!.className)
        // false is the default, so the assertion holds only if the extra is present and true.
        assertTrue(next.getBooleanExtra("is_in_dl_revalidation", false))
    }

    @Test
    fun aLinkWithAPluralLabelTakesItsQuantityForm() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val label = TextResource.Plural(R.plurals.pricing_package_days_title, listOf(2))
        screen.setContent {
            LinkedText(Modifier, "Book 2 days", TextAlign.Center, TextStyle(), listOf(LinkItem(label) {}), screen.resources)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = ((screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

        // Only one direct child of the root carries text, and single takes its one
        // AnnotatedString.
        val shown = root.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.single()
        assertEquals("Book 2 days", shown.text)
        // The link must start at offset 5, the length of "Book ", so the label is found where "2
        // days" begins in the shown text.
        assertEquals(5, shown.getStringAnnotations("link", 0, shown.length).single().start)
    }
}
