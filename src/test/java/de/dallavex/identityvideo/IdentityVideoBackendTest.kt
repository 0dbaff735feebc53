/*
 * Runs the SDK's start and call screens under Robolectric against a local IdentityVideoBackend,
 * started before each test and stopped after it. Each test adds an order under a surname and short
 * code and drives the screens by setting text and clicking views. It then waits with waitUntil for
 * answers that come back over the network. The backend's own record of an identification holds its
 * TAN, transaction id, chat and state, and is read to check what the client sent.
 */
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
import de.dallavex.identityvideo.localbackend.IdentityVideoBackend
import de.dallavex.identityvideo.network.IdentificationData
import de.dallavex.identityvideo.sdk.IdentificationResult
import de.dallavex.identityvideo.sdk.IdentityVideoParams
import de.dallavex.identityvideo.sdk.IdentityVideoSDK
import de.dallavex.identityvideo.sdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The client against the identification backend's stand-in on 127.0.0.1:8789. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityVideoBackendTest {

    /**
     * JUnit makes a new test instance for each test, so each test has a backend of its own holding
     * only the orders it adds.
     */
    private val backend = IdentityVideoBackend()

    @Before
    fun setUp() {
        backend.start()
        try {
            IdentityVideoSDK.initialize(RuntimeEnvironment.getApplication())
        } catch (ignored: IllegalStateException) {
        }
        // Default params for each test; the chat test sets its own.
        IdentityVideoSDK.getInstance().setParams(IdentityVideoParams.Builder().build())
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Checks the condition, then runs the main looper's pending tasks so that posted network
     * callbacks take effect, then sleeps 20 ms before checking again. After 60 s, check throws an
     * IllegalStateException naming what was awaited.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the start screen and logs in with [surname] and [code], terms accepted. */
    private fun logIn(surname: String, code: String): StartActivity {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        val start = Robolectric.buildActivity(StartActivity::class.java,
            StartActivity.getIntent(RuntimeEnvironment.getApplication(), StartActivity.LoginMode.LOGIN_AND_START_IDENTIFICATION)).setup().get()
        start.findViewById<EditText>(R.id.edit_lastname).setText(surname)
        start.findViewById<EditText>(R.id.edit_code).setText(code)
        start.findViewById<CheckBox>(R.id.terms_checkbox).isChecked = true
        start.findViewById<Button>(R.id.btn_start).performClick()
        return start
    }

    @Test
    fun theStartScreenLogsInWithSurnameAndShortCode() {
        val order = backend.addOrder("Muster", "AB12C")
        val start = logIn("Muster", "AB12C")

        // The order found for the credentials leads on to the permissions for the call.
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so it is kept in next rather than
        // fetched a second time.
        waitUntil("the permissions screen") { next = shadowOf(start).nextStartedActivity; next != null }
        assertEquals(PermissionsActivity::class.java.name, next!!.component!!.className)

        // The permissions screen answers OK. The start screen then ends OK with the identification
        // data, whose hash is the order's long code.
        shadowOf(start).receiveResult(next, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(start).resultCode)
        val data = shadowOf(start).resultIntent.getParcelableExtra<IdentificationData>(FlowManagerActivity.IDENTIFICATION_DATA)!!
        assertEquals(order.longCode, data.identificationHash)
    }

    @Test
    fun aWrongCodeIsRefusedOnTheStartScreen() {
        backend.addOrder("Muster", "AB12C")
        val start = logIn("Muster", "ZZ99Z")

        // The backend knows no order for these credentials: the screen says so and stays.
        waitUntil("the message") { ShadowToast.getTextOfLatestToast() == start.getString(R.string.itm_vsdk_welcome_credentials_error) }
        assertFalse(start.isFinishing)
        // Nothing was started, not even the permissions screen.
        assertNull(shadowOf(start).nextStartedActivity)
    }

    @Test
    fun anInterruptedCameraRequestForTheQrScanKeepsTheStartScreen() {
        val start = Robolectric.buildActivity(StartActivity::class.java,
            StartActivity.getIntent(RuntimeEnvironment.getApplication(), StartActivity.LoginMode.LOGIN_AND_START_IDENTIFICATION)).setup().get()
        start.findViewById<View>(R.id.btQrScan).performClick()
        // The QR button asks for a permission; its request code is needed to answer that request.
        val request = shadowOf(start).lastRequestedPermission

        // An interrupted request answers with empty results.
        start.onRequestPermissionsResult(request.requestCode, arrayOf(), IntArray(0))

        // An answer without a grant shows the camera permission message.
        assertEquals(start.getString(R.string.itm_vsdk_camera_permission), ShadowToast.getTextOfLatestToast())
        assertFalse(start.isFinishing)
    }

    @Test
    fun aChatMessageReachesTheAgent() {
        IdentityVideoSDK.getInstance().setParams(IdentityVideoParams.Builder().chatEnabled(true).build())
        val order = backend.addOrder("Muster", "AB12C")
        // Started straight from the order's long code, without going through the start screen.
        val call = Robolectric.buildActivity(IdentificationActivity::class.java,
            IdentificationActivity.getIntent(RuntimeEnvironment.getApplication(), order.longCode)).setup().get()

        // The session the message names is known once the agent asks for the TAN.
        waitUntil("the TAN instruction") { call.findViewById<View>(R.id.tan).visibility == View.VISIBLE }
        call.findViewById<EditText>(R.id.message_input).setText("hallo")
        call.findViewById<View>(R.id.send_message).performClick()

        // The backend keeps the chat lines for each identification; exactly one line, "hallo",
        // must arrive.
        waitUntil("the message at the backend") { backend.identification(order.longCode)!!.chat == listOf("hallo") }
    }

    @Test
    fun theCallEndsVerifiedAfterTheTanAndTheConfirmedSummary() {
        val order = backend.addOrder("Muster", "AB12C")
        // The backend's record of this order's identification supplies the TAN to type and the
        // expected transaction id; its state is read again at the end.
        val identification = backend.identification(order.longCode)!!
        val controller = Robolectric.buildActivity(IdentificationActivity::class.java,
            IdentificationActivity.getIntent(RuntimeEnvironment.getApplication(), order.longCode)).setup()
        val call = controller.get()

        // The agent asks for the TAN once the client has signalled ready.
        val tanInput = call.findViewById<View>(R.id.tan)
        waitUntil("the TAN instruction") { tanInput.visibility == View.VISIBLE }
        // The TAN the backend issued for this identification.
        call.findViewById<EditText>(R.id.tan_code).setText(identification.tan)
        call.findViewById<Button>(R.id.tan_send).performClick()

        val summary = call.findViewById<View>(R.id.summaryView)
        waitUntil("the summary") { summary.visibility == View.VISIBLE }
        // Once the summary shows, the TAN input is hidden.
        assertEquals(View.GONE, tanInput.visibility)
        call.findViewById<Button>(R.id.button_accept).performClick()

        waitUntil("the verdict") { call.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(call).resultCode)
        val result = shadowOf(call).resultIntent.getParcelableExtra<IdentificationResult>(FlowManagerActivity.IDENTIFICATION_RESULT)!!
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The transaction id in the result is the one the backend holds for the identification.
        assertEquals(identification.transactionId, result.transactionId)
        assertEquals(IdentityVideoBackend.State.SUMMARY_CONFIRMED, identification.state)
        controller.destroy()
    }
}
