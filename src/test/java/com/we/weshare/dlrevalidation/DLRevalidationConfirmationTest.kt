package com.we.weshare.dlrevalidation

import com.we.weshare.atStart
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import app.core.ButtonState
import app.core.ExternalLinkHandler
import app.core.FeatureService
import app.core.UserSessionStore
import com.we.weshare.SignedInSession
import com.we.weshare.dlrevalidation.ui.confirmation.DLRevalidationConfirmationActivity
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.localbackend.AccountEndpoints
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.registration.dltype.DLTypeSelectionActivity
import com.we.weshare.rental.map.MainActivity
import de.dallavex.auto.sdk.models.ResultModel
import de.dallavex.auto.sdk.models.ResultStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.time.Duration

/**
 * The revalidation's confirmation screen (the licence type step of a revalidation opens it
 * with the chosen type, AppSession.openIdentityVerificationRevalidation): once the user confirms both
 * statements, the backend creates a revalidation order and the identity flow starts on it with
 * request code 1226; the flow's success reports the licence pending and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class DLRevalidationConfirmationTest {

    private val backend = LocalBackend(0).start()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null) listOf(node) else emptyList()) +
            node.children.flatMap(::clickables)

    private fun root(screen: Activity) = ((screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        .getChildAt(0) as RootForTest).semanticsOwner.unmergedRootSemanticsNode

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirmButton(screen: Activity) = clickables(root(screen)).single { "Confirm" in texts(it) }

    private fun isEnabled(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Disabled) == null

    private fun openScreen(gateway: String): DLRevalidationConfirmationActivity {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", gateway).apply()
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } }) }
        shadowOf(Looper.getMainLooper()).idle()
        backend.account.profile = AccountEndpoints.Profile("user-1", "a@b.de", "+49", emptyMap(), false, mutableListOf(), "REQUIRED")
        // The licence type step, in a revalidation: the user picks the card licence.
        val typeStep = Robolectric.buildActivity(DLTypeSelectionActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DLTypeSelectionActivity::class.java).putExtra("is_in_dl_revalidation", true))
            .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
        click(clickables(root(typeStep)).first { "Card licence" in texts(it) })
        val intent = shadowOf(typeStep).nextStartedActivity
        assertEquals(DriversLicenseType.PLASTIC, intent.getSerializableExtra("dl_type"))
        shadowOf(typeStep).clearNextStartedActivities()
        return Robolectric.buildActivity(DLRevalidationConfirmationActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Flips both statements on, then taps Confirm. */
    private fun confirmBoth(screen: Activity) {
        // The two statements' switches are the clickables that are not the bar's or the button.
        clickables(root(screen)).filter { texts(it).isEmpty() && it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .forEach(::click)
        click(confirmButton(screen))
    }

    @Test
    fun confirmingStartsTheFlowOnARevalidationOrderAndItsSuccessReportsTheLicencePending() {
        val screen = openScreen("${backend.baseUrl}/gateway")
        assertTrue(texts(root(screen)).contains("Before we start, please confirm:"))
        assertFalse(isEnabled(confirmButton(screen)))

        confirmBoth(screen)
        runUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }

        val order = backend.revalidation.orders.single()
        assertEquals("REVALIDATION" to "PLASTIC", order.type to order.driversLicenseType)
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(FeatureService.REQUEST_CODE, started.requestCode)

        // The flow hands its success back as ResultPresenter does: its ResultModel under "RESULT".
        val succeeded = Intent().putExtra("RESULT", ResultModel(ResultStatus.ALL_OK, null))
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, succeeded)
        runUntil { screen.isFinishing }

        assertEquals("PENDING", backend.account.profile!!.revalidationState)
        assertTrue(screen.isFinishing)
        // The map that opens next asks for the licence's state (the checking documents screen).
        assertTrue(GlobalContext.get().koin.get<UserSessionStore>().isRevalidationForced())
        // It goes back to the map it was opened from (CLEAR_TOP), whose status observer shows it.
        val map = shadowOf(screen).nextStartedActivity
        assertEquals(MainActivity::class.java.name to Intent.FLAG_ACTIVITY_CLEAR_TOP, map.component!!.className to (map.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    @Test
    fun aFailedFlowClosesTheScreenWithoutReportingTheLicence() {
        val screen = openScreen("${backend.baseUrl}/gateway")
        confirmBoth(screen)
        runUntil { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val started = shadowOf(screen).nextStartedActivityForResult

        val failed = Intent().putExtra("RESULT", ResultModel(ResultStatus.FAIL, null))
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, failed)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertEquals("REQUIRED", backend.account.profile!!.revalidationState)
    }

    @Test
    fun anOrderTheBackendCannotCreateLetsTheUserConfirmAgain() {
        // No gateway is listening there: the order cannot be created.
        val screen = openScreen("http://127.0.0.1:1/gateway")
        confirmBoth(screen)
        // The screen's state, not its recomposition: under Robolectric a Compose window opened
        // after other tests in the JVM may get no more frames.
        runUntil { screen.viewModel.content.value?.buttonState == ButtonState.Default }

        assertEquals(ButtonState.Default, screen.viewModel.content.value!!.buttonState)
        assertNull(shadowOf(screen).peekNextStartedActivityForResult())
        assertFalse(screen.isFinishing)
    }
}
