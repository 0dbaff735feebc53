package de.dallavex.identityvideo

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.view.View
import de.dallavex.identityvideo.activity.IdentificationActivity
import de.dallavex.identityvideo.activity.PermissionsActivity
import de.dallavex.identityvideo.activity.StartActivity
import de.dallavex.identityvideo.activity.identification.IdentificationPresenter
import de.dallavex.identityvideo.localbackend.IdentityVideoBackend
import de.dallavex.identityvideo.network.IdentificationData
import de.dallavex.identityvideo.sdk.IdentificationResult
import de.dallavex.identityvideo.sdk.IdentityVideoParams
import de.dallavex.identityvideo.sdk.IdentityVideoSDK
import de.dallavex.identityvideo.sdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The client against the identification backend's stand-in on 127.0.0.1:8789. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityVideoBackendTest {

    private val backend = IdentityVideoBackend()

    @Before
    fun setUp() {
        backend.start()
        try {
            IdentityVideoSDK.initialize(RuntimeEnvironment.getApplication())
        } catch (ignored: IllegalStateException) {
        }
        IdentityVideoSDK.getInstance().setParams(IdentityVideoParams.Builder().build())
    }

    @After
    fun tearDown() = backend.stop()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theStartScreenLogsInWithSurnameAndShortCode() {
        val order = backend.addOrder("Muster", "AB12C")
        val start = Robolectric.buildActivity(StartActivity::class.java,
            StartActivity.getIntent(RuntimeEnvironment.getApplication(), StartActivity.LoginMode.LOGIN_AND_START_IDENTIFICATION)).setup().get()

        start.findViewById<EditText>(R.id.edit_lastname).setText("Muster")
        start.findViewById<EditText>(R.id.edit_code).setText("AB12C")
        start.findViewById<CheckBox>(R.id.terms_checkbox).isChecked = true
        start.findViewById<Button>(R.id.btn_start).performClick()

        // The order found for the credentials leads on to the permissions for the call.
        var next: Intent? = null
        waitUntil("the permissions screen") { next = shadowOf(start).nextStartedActivity; next != null }
        assertEquals(PermissionsActivity::class.java.name, next!!.component!!.className)

        shadowOf(start).receiveResult(next, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(start).resultCode)
        val data = shadowOf(start).resultIntent.getParcelableExtra<IdentificationData>(FlowManagerActivity.IDENTIFICATION_DATA)!!
        assertEquals(order.longCode, data.identificationHash)
    }

    @Test
    fun anIdentificationMovesThroughReadyTanAndConfirmation() {
        val order = backend.addOrder("Muster", "AB12C")
        val identification = backend.identification(order.longCode)!!
        val events = mutableListOf<String>()
        var data: IdentificationData? = null
        val callback = object : IdentificationPresenter.IdentificationPresenterCallback {
            override fun onInformationRetrieved(d: IdentificationData) { data = d; events += "information" }
            override fun onConnectionFailure(error: Int) { events += "failure $error" }
            override fun onSignalReady() { events += "ready" }
            override fun onTanRequestSuccess(tanValid: Boolean, transactionId: String?) { events += "tan $tanValid $transactionId" }
            override fun onTanRequestFailed() { events += "tan failed" }
            override fun onSendConfirmationFailed() { events += "confirmation failed" }
        }
        val presenter = IdentificationPresenter(PusherManager(null), TokBoxManager(null), callback)

        presenter.retrieveInformation(order.longCode)
        waitUntil("the identification") { events.isNotEmpty() }
        assertEquals(identification.p2pSessionId, data!!.p2pSessionId)
        assertEquals("private-progress-${order.longCode}", data!!.progressChannel)

        // A TAN before the call is ready is refused.
        presenter.checkTan(order.longCode, identification.tan)
        waitUntil("the early TAN") { events.size == 2 }
        assertEquals("tan failed", events[1])

        presenter.signalReady(order.longCode, data!!.p2pSessionId)
        waitUntil("ready") { events.size == 3 }
        assertEquals(IdentityVideoBackend.State.WAITING_FOR_AGENT, identification.state)

        presenter.checkTan(order.longCode, "000000")
        waitUntil("the wrong TAN") { events.size == 4 }
        assertEquals("tan false null", events[3])

        presenter.checkTan(order.longCode, identification.tan)
        waitUntil("the TAN") { events.size == 5 }
        assertEquals("tan true ${identification.transactionId}", events[4])

        presenter.sendConfirmation(order.longCode, data!!.p2pSessionId)
        waitUntil("the confirmation") { identification.state == IdentityVideoBackend.State.SUMMARY_CONFIRMED }

        // A finished identification can't be joined again (error 10).
        presenter.retrieveInformation(order.longCode)
        waitUntil("the second join") { events.size == 6 }
        assertEquals("failure 10", events[5])
        presenter.destroy()
        assertNull(events.firstOrNull { it == "confirmation failed" })
    }

    @Test
    fun theCallEndsVerifiedAfterTheTanAndTheConfirmedSummary() {
        val order = backend.addOrder("Muster", "AB12C")
        val identification = backend.identification(order.longCode)!!
        val controller = Robolectric.buildActivity(IdentificationActivity::class.java,
            IdentificationActivity.getIntent(RuntimeEnvironment.getApplication(), order.longCode)).setup()
        val call = controller.get()

        // The agent asks for the TAN once the client has signalled ready.
        val tanInput = call.findViewById<View>(R.id.tan)
        waitUntil("the TAN instruction") { tanInput.visibility == View.VISIBLE }
        call.findViewById<EditText>(R.id.tan_code).setText(identification.tan)
        call.findViewById<Button>(R.id.tan_send).performClick()

        val summary = call.findViewById<View>(R.id.summaryView)
        waitUntil("the summary") { summary.visibility == View.VISIBLE }
        assertEquals(View.GONE, tanInput.visibility)
        call.findViewById<Button>(R.id.button_accept).performClick()

        waitUntil("the verdict") { call.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(call).resultCode)
        val result = shadowOf(call).resultIntent.getParcelableExtra<IdentificationResult>(FlowManagerActivity.IDENTIFICATION_RESULT)!!
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(identification.transactionId, result.transactionId)
        assertEquals(IdentityVideoBackend.State.SUMMARY_CONFIRMED, identification.state)
        controller.destroy()
    }
}
