/*
 * Tests the identity step against a local gateway backend and a local order service that drives
 * the identity flow. openStep points the gateway URL preference at the backend, binds
 * SignedInSession as the ExternalLinkHandler, and has AppSession open the step from a bare
 * activity. That way the step gets the same intent the licence type step would send. The backend's
 * onOrder hook registers each created order with the order service, which decides the flow's
 * documents and result. Tests then hand a result back through receiveResult and check the toast,
 * whether the step finishes and which screen comes next.
 */
package com.we.weshare.registration

import com.we.weshare.atStart
import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import app.core.AppSession
import app.core.ExternalLinkHandler
import app.core.FeatureService
import com.we.weshare.SignedInSession
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity
import com.we.weshare.payment.ui.PaymentBottomSheetFragment
import com.we.weshare.registration.identityvalidation.itm.ItmActivity
import de.dallavex.auto.localbackend.AutoIdentBackend.Country
import de.dallavex.auto.localbackend.AutoIdentBackend.DocumentKind
import de.dallavex.auto.localbackend.AutoIdentBackend.RequiredDocument
import de.dallavex.auto.sdk.models.ResultModel
import de.dallavex.auto.sdk.models.ResultStatus
import de.dallavex.auto.ui.FragmentHolderActivity
import de.dallavex.auto.startOrderService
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The identity step of registration (opened by the licence type step with "dl_type"): it has the
 * backend create an identity order for the licence type, starts the identity flow
 * (de.dallavex.auto) on it with request code 1226 and reads the flow's result.
 */
@RunWith(RobolectricTestRunner::class)
class ItmActivityTest {

    /**
     * Each test instance starts its own order service; tearDown stops it before stopping Koin.
     */
    private val orderService = startOrderService()

    @After
    fun tearDown() {
        orderService.stop()
        stopKoin()
    }

    /**
     * Each round advances the main looper's clock by 200 ms and then sleeps 20 ms so background
     * threads can progress, for up to 10 seconds. On timeout it returns without failing, leaving
     * the next assertion to catch the problem.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    /** The debug settings point the gateway at [gateway] (the local backend on a free port). */
    private fun openStep(gateway: String): ItmActivity {
        // apply() updates the in-memory preferences at once, so the app sees the gateway URL when
        // it starts below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("gateway_base_url", gateway).apply()
        // override = true lets this single replace any ExternalLinkHandler binding already in the
        // module set.
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } }) }
        shadowOf(Looper.getMainLooper()).idle()
        // As the licence type step opens it for a chosen plastic licence.
        val typeStep = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // openIdentityVerification starts the step for a result, so its intent is taken from
        // nextStartedActivityForResult.
        GlobalContext.get().koin.get<AppSession>().openIdentityVerification(typeStep, DriversLicenseType.PLASTIC)
        val intent = shadowOf(typeStep).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(ItmActivity::class.java, intent).setup().get()
    }

    @Test
    fun theOrderCreatedForTheLicenceRunsThroughTheFlowAndItsFailureEndsTheStep() {
        val gateway = LocalBackend(0).start()
        try {
            // The hook runs for each order the step creates. Setting result = "fail" makes the
            // identity flow for that order end in failure.
            gateway.revalidation.onOrder = { created ->
                orderService.addOrder(created.orderId, listOf(RequiredDocument(DocumentKind.DRIVERS_LICENCE, listOf(Country("DE"))))).result = "fail"
            }
            val step = openStep("${gateway.baseUrl}/gateway")
            // The flow is started only after the order exists, so a started activity marks the end
            // of order creation.
            runUntil { shadowOf(step).peekNextStartedActivityForResult() != null }

            val created = gateway.revalidation.orders.single()
            // The created order carries the registration type and the PLASTIC licence chosen in
            // openStep.
            assertEquals("REGISTRATION" to "PLASTIC", created.type to created.driversLicenseType)
            val started = shadowOf(step).nextStartedActivityForResult
            assertEquals(FeatureService.REQUEST_CODE, started.requestCode)

            // Running the flow activity itself lets the order service's result come back as a real
            // result code and intent.
            val flow = Robolectric.buildActivity(FragmentHolderActivity::class.java, started.intent).setup().get()
            runUntil { flow.isFinishing }
            assertTrue(flow.isFinishing)
            // Hands the flow's own result code and intent back to the step, as the activity result
            // would arrive.
            shadowOf(step).receiveResult(started.intent, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()

            // A failed flow shows this exact toast and ends the step.
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
            assertTrue(step.isFinishing)
        } finally {
            gateway.stop()
        }
    }

    @Test
    fun aCancelledFlowClosesTheStepWithoutAnError() {
        val gateway = LocalBackend(0).start()
        try {
            gateway.revalidation.onOrder = { created ->
                orderService.addOrder(created.orderId, listOf(RequiredDocument(DocumentKind.PASSPORT, listOf(Country("DE")))))
            }
            val step = openStep("${gateway.baseUrl}/gateway")
            runUntil { shadowOf(step).peekNextStartedActivityForResult() != null }
            val started = shadowOf(step).nextStartedActivityForResult
            // The step stays open while the flow runs.
            assertFalse(step.isFinishing)

            // The flow hands a cancel back as ResultPresenter does: its ResultModel under "RESULT".
            val cancelled = Intent().putExtra("RESULT", ResultModel(ResultStatus.USER_CANCEL, null))
            // A cancel comes back as RESULT_CANCELED with a USER_CANCEL model.
            shadowOf(step).receiveResult(started.intent, Activity.RESULT_CANCELED, cancelled)
            shadowOf(Looper.getMainLooper()).idle()

            // A cancel shows no toast at all.
            assertNull(ShadowToast.getTextOfLatestToast())
            assertTrue(step.isFinishing)
        } finally {
            gateway.stop()
        }
    }

    @Test
    fun aPassedIdentityCheckWithThePaymentStepNotStartedGoesOnToThePaymentStep() {
        val gateway = LocalBackend(0).start()
        try {
            gateway.revalidation.onOrder = { created ->
                orderService.addOrder(created.orderId, listOf(RequiredDocument(DocumentKind.PASSPORT, listOf(Country("DE")))))
            }
            val step = openStep("${gateway.baseUrl}/gateway")
            runUntil { shadowOf(step).peekNextStartedActivityForResult() != null }
            val started = shadowOf(step).nextStartedActivityForResult
            // This takes one more started intent off the queue, so the read after the result sees
            // the payment step.
            shadowOf(step).nextStartedActivity

            // The account's steps as the app loads them: the backend's ADYEN_PAYMENT_VERIFICATION
            // is NOT_STARTED. The flow hands a passed check back as ResultPresenter does.
            step.viewModel.accountService.refresh()
            // Waits until the registration steps have loaded, so the result handler can see that
            // the payment step has not started.
            runUntil { step.viewModel.accountService.getRegistrationSteps().value != null }
            val passed = Intent().putExtra("RESULT", ResultModel(ResultStatus.ALL_OK, null))
            shadowOf(step).receiveResult(started.intent, Activity.RESULT_OK, passed)
            shadowOf(Looper.getMainLooper()).idle()

            val next = shadowOf(step).nextStartedActivity
            assertEquals(PaymentValidationActivity::class.java.name, next.component?.className)
            assertTrue(step.isFinishing)
            // The payment step opens with its prompt and the payment options sheet.
            val payment = Robolectric.buildActivity(PaymentValidationActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The payment screen holds exactly one fragment, and it is the payment options sheet.
            assertTrue(payment.supportFragmentManager.fragments.single() is PaymentBottomSheetFragment)
        } finally {
            gateway.stop()
        }
    }

    @Test
    fun anOrderTheBackendCannotCreateShowsTheErrorAndEndsTheStep() {
        // No gateway is listening there: the order cannot be created.
        val step = openStep("http://127.0.0.1:1/gateway")
        // With no order, the step finishes on its own without starting the flow.
        runUntil { step.isFinishing }

        assertTrue(step.isFinishing)
        assertNull(shadowOf(step).peekNextStartedActivityForResult())
        // startsWith allows extra text after the error prefix in the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Something went wrong"))
    }
}
