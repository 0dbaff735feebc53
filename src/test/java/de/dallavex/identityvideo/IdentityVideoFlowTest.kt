/*
 * Starts FlowManagerActivity the way IdentityVideoSDK.startIdentification does from a plain host
 * activity, then checks what it starts and what it finishes with. With a long code the flow host
 * opens IdentificationActivity; without one it opens StartActivity, and the tests answer those
 * screens with receiveResult. initSdk must run first, because it makes the host and sets the
 * params. startFlow keeps the identification intent that finishIdentification answers.
 */
package de.dallavex.identityvideo

import android.app.Activity
import android.app.Application
import android.content.Intent
import de.dallavex.identityvideo.activity.IdentificationActivity
import de.dallavex.identityvideo.activity.StartActivity
import de.dallavex.identityvideo.activity.VerificationResultActivity
import de.dallavex.identityvideo.network.IdentificationData
import de.dallavex.identityvideo.sdk.IdentificationResult
import de.dallavex.identityvideo.sdk.IdentityVideoParams
import de.dallavex.identityvideo.sdk.IdentityVideoSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The caller's side: IdentityVideoSDK starts the flow host, which hands the outcome back under "result". */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityVideoFlowTest {

    /**
     * A new plain activity for each initSdk call; the flow host is started for result from it.
     */
    private lateinit var host: Activity

    /**
     * resultViewRequired decides whether an outcome that is not verified is first shown on
     * VerificationResultActivity.
     */
    private fun initSdk(resultViewRequired: Boolean) {
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the callers do: a second initialize throws and is ignored.
        try {
            IdentityVideoSDK.initialize(host)
        } catch (ignored: IllegalStateException) {
        }
        IdentityVideoSDK.getInstance().setParams(
            IdentityVideoParams.Builder().chatEnabled(true).verificationResultViewRequired(resultViewRequired).timeoutType(null).build()
        )
    }

    /**
     * receiveResult finds the request by the intent it was started with, so answering the
     * identification needs this exact intent.
     */
    private lateinit var identificationIntent: Intent

    /** Starts the flow from the host and returns the flow host, which has opened the identification. */
    private fun startFlow(): FlowManagerActivity {
        IdentityVideoSDK.getInstance().startIdentification(host, REQUEST_CODE, "long-code-1")
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(FlowManagerActivity::class.java.name, started.intent.component!!.className)
        assertEquals(REQUEST_CODE, started.requestCode)
        // The flow host is built from the intent the host actually started, as the system would
        // deliver it.
        val flow = Robolectric.buildActivity(FlowManagerActivity::class.java, started.intent).setup()
        val identification = shadowOf(flow.get()).nextStartedActivityForResult
        assertEquals(IdentificationActivity::class.java.name, identification.intent.component!!.className)
        identificationIntent = identification.intent
        return flow.get()
    }

    private fun finishIdentification(flow: FlowManagerActivity, activityResult: Int, result: IdentificationResult) {
        // The answer carries the result and a null identification data extra.
        val data = Intent()
            .putExtra(FlowManagerActivity.IDENTIFICATION_RESULT, result)
            .putExtra(FlowManagerActivity.IDENTIFICATION_DATA, null as IdentificationData?)
        shadowOf(flow).receiveResult(identificationIntent, activityResult, data)
    }

    @Test
    fun verifiedIdentificationReturnsOkWithTheResult() {
        initSdk(resultViewRequired = false)
        val flow = startFlow()

        // The arguments are result code, error code and transaction id.
        finishIdentification(flow, Activity.RESULT_OK, IdentificationResult(Activity.RESULT_OK, 0, "tx-7"))

        // No result screen is wanted, so the flow host finishes at once and passes the result on
        // under "result".
        assertTrue(flow.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(flow).resultCode)
        val result = shadowOf(flow).resultIntent.getParcelableExtra<IdentificationResult>("result")!!
        assertTrue(result.isSuccessful)
        assertEquals("tx-7", result.transactionId)
    }

    @Test
    fun notVerifiedShowsTheResultScreenThenCancels() {
        initSdk(resultViewRequired = true)
        val flow = startFlow()

        // Result code 1: a user who was not verified.
        finishIdentification(flow, Activity.RESULT_CANCELED, IdentificationResult(1, 0))

        val resultScreen = shadowOf(flow).nextStartedActivityForResult
        assertEquals(VerificationResultActivity::class.java.name, resultScreen.intent.component!!.className)
        // The result screen is told under "result" that the identification was not successful.
        assertFalse(resultScreen.intent.getBooleanExtra("result", true))
        assertFalse(flow.isFinishing)

        // The result screen's own answer carries no data, yet the flow host still ends with the
        // identification's result code 1.
        shadowOf(flow).receiveResult(resultScreen.intent, Activity.RESULT_CANCELED, null)

        assertTrue(flow.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).resultCode)
        assertEquals(1, shadowOf(flow).resultIntent.getParcelableExtra<IdentificationResult>("result")!!.resultCode)
    }

    @Test
    fun identificationNotFoundSkipsTheResultScreen() {
        initSdk(resultViewRequired = true)
        val flow = startFlow()

        // Error 0 (the identification was not found) is not shown on a result screen.
        finishIdentification(flow, Activity.RESULT_CANCELED, IdentificationResult(2, 0))

        // Although a result screen is required, code 2 with error 0 ends the flow host straight
        // away.
        assertTrue(flow.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).resultCode)
        assertEquals(2, shadowOf(flow).resultIntent.getParcelableExtra<IdentificationResult>("result")!!.resultCode)
    }

    @Test
    fun aRecreatedFlowHostStartsNoSecondIdentification() {
        initSdk(resultViewRequired = false)
        IdentityVideoSDK.getInstance().startIdentification(host, REQUEST_CODE, "long-code-1")
        val flow = Robolectric.buildActivity(FlowManagerActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        // The first creation starts the identification; reading it here also removes it from the
        // queue.
        assertEquals(IdentificationActivity::class.java.name, shadowOf(flow.get()).nextStartedActivityForResult.intent.component!!.className)

        // A rotation while the identification runs recreates the flow host; the running one stays the only one.
        flow.recreate()

        // So null means the recreated flow host started nothing new.
        assertNull(shadowOf(flow.get()).nextStartedActivityForResult)
    }

    @Test
    fun aStartScreenEndingWithoutDataCancelsTheFlow() {
        initSdk(resultViewRequired = false)
        // No long code, so the flow host opens the start screen instead.
        IdentityVideoSDK.getInstance().startIdentification(host, REQUEST_CODE, null)
        val flow = Robolectric.buildActivity(FlowManagerActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup().get()
        val start = shadowOf(flow).nextStartedActivityForResult
        assertEquals(StartActivity::class.java.name, start.intent.component!!.className)

        // The start screen ends canceled, with no data intent.
        shadowOf(flow).receiveResult(start.intent, Activity.RESULT_CANCELED, null)

        assertTrue(flow.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).resultCode)
    }

    private companion object {
        /**
         * Passed to startIdentification and expected back as the flow host's request code.
         */
        const val REQUEST_CODE = 4711
    }
}
