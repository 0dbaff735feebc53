package de.dallavex.auto

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.core.FeatureRegistrationService
import app.core.FeatureService
import app.core.ExternalLinkHandler
import app.core.ItmResult
import app.core.RegistrationRepository
import com.we.weshare.SignedInSession
import com.we.weshare.atStart
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.localbackend.LocalBackend
import de.dallavex.auto.ui.FragmentHolderActivity
import de.valvidex.core.ui.consent.IDnowPrivacyActivity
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
import java.time.Duration

/**
 * An order that carries an ident token: the flow hands over to the automated identity check
 * (Navigator.openIdNowAutoIdent) against the identity service stand-in, and reads its result. The
 * backend makes such an order for a paper licence at the identity services it runs on their ports.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityCheckOrderTest {

    private val backend = LocalBackend().start()

    @Before
    fun setUp() {
        // Signed in (the order's user): the app builds its services on it.
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } }) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun orderWithAnIdentTokenOpensTheIdentityCheckWhoseCancelEndsTheFlow() {
        val creation = GlobalContext.get().koin.get<RegistrationRepository>().createOrderId(false, DriversLicenseType.PAPER).test()
        runUntil { creation.valueCount() == 1 }
        val order = backend.autoIdent.order(creation.values().single().orderID)!!
        val ident = backend.identity.ident(order.idnowToken!!)!!
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GlobalContext.get().koin.get<FeatureRegistrationService>().launch(caller, order.orderId)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(FeatureService.REQUEST_CODE, started.requestCode)
        // Started activities are listed once more without their request code: drop the flow's.
        assertEquals(started.intent, shadowOf(caller).nextStartedActivity)
        val flow = Robolectric.buildActivity(FragmentHolderActivity::class.java, started.intent).setup().get()

        // The order's status is still open: the token goes to the identity check, which starts the
        // ident and opens its consent screen.
        runUntil { shadowOf(flow).peekNextStartedActivity() != null }
        val next = shadowOf(flow).nextStartedActivity
        assertEquals(IDnowPrivacyActivity::class.java.name, next.component!!.className)
        assertEquals(ident.sessionKey, de.valvidex.core.IDnowOrchestrator.getInstance().qesId)

        val consent = Robolectric.buildActivity(IDnowPrivacyActivity::class.java, next).setup().get()
        consent.findViewById<View>(com.we.weshare.R.id.cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        consent.findViewById<View>(com.we.weshare.R.id.cancel_ident_button).performClick()

        // CANCELLED reaches the flow's navigator, which ends the flow as cancelled by the user; the
        // service hears the cancel on its own thread.
        runUntil { flow.isFinishing && ident.canceled }
        assertTrue(ItmResult.isCancelled(shadowOf(flow).resultIntent))
    }
}
