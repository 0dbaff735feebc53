/*
 * Drives IdentificationActivity's callbacks by hand under Robolectric and checks the result it
 * finishes with. launch initializes the SDK, turns chat off and creates the activity from fixed
 * IdentificationData. A TAN success followed by a positive verification ends with RESULT_OK, the
 * TAN's transaction id and the launch data's hash. A rejected user ends canceled with result code
 * 1, and a connection failure ends with result code 2 and its own error code. Each test destroys
 * the activities it launched.
 */
package de.dallavex.identityvideo

import android.app.Activity
import android.app.Application
import de.dallavex.identityvideo.activity.IdentificationActivity
import de.dallavex.identityvideo.network.IdentificationData
import de.dallavex.identityvideo.sdk.IdentificationResult
import de.dallavex.identityvideo.sdk.IdentityVideoParams
import de.dallavex.identityvideo.sdk.IdentityVideoSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The call's outcome: the agent's verdict ends the call once, with the transaction id of the TAN
 * check. (No identification backend runs here: its channel and requests go to 127.0.0.1 and fail
 * only after the verdict is in.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentificationActivityTest {

    /**
     * The arguments are positional; only "hash-1" is checked, coming back as identificationHash in
     * the result.
     */
    private val data = IdentificationData(
        "p2p-1", "token-1", "private-progress-1", "private-chat-1", "hash-1", "false", "true", "false", "", null, null, "presence-identification-1"
    )

    private fun launch(): IdentificationActivity {
        // A second initialize throws IllegalStateException; tests that run after the first one
        // carry on with the instance already made.
        try {
            IdentityVideoSDK.initialize(RuntimeEnvironment.getApplication())
        } catch (ignored: IllegalStateException) {
        }
        IdentityVideoSDK.getInstance().setParams(IdentityVideoParams.Builder().chatEnabled(false).build())
        // Only create() runs, so the activity is neither started nor resumed.
        return Robolectric.buildActivity(IdentificationActivity::class.java, IdentificationActivity.getIntent(RuntimeEnvironment.getApplication(), data))
            .create().get()
    }

    @Test
    fun theVerdictEndsTheCallOnceWithTheTransactionId() {
        val activity = launch()

        // The transaction id given here is the one the later verdict puts into the result.
        activity.onTanRequestSuccess(true, "tx-9")
        activity.onUserVerificationResult(true)
        // A later failure changes nothing.
        activity.onConnectionFailure(3)

        // It finishes with RESULT_OK although onConnectionFailure came last, so the verdict had
        // already fixed the result.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<IdentificationResult>(FlowManagerActivity.IDENTIFICATION_RESULT)!!
        assertTrue(result.isSuccessful)
        assertEquals("tx-9", result.transactionId)
        assertEquals("hash-1", shadowOf(activity).resultIntent
            .getParcelableExtra<IdentificationData>(FlowManagerActivity.IDENTIFICATION_DATA)!!.identificationHash)
        activity.onDestroy()
    }

    @Test
    fun aRejectedUserAndAFailedConnectionAreNotOk() {
        val rejected = launch()
        rejected.onUserVerificationResult(false)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rejected).resultCode)
        assertEquals(1, shadowOf(rejected).resultIntent.getParcelableExtra<IdentificationResult>(FlowManagerActivity.IDENTIFICATION_RESULT)!!.resultCode)
        rejected.onDestroy()

        val failed = launch()
        failed.onConnectionFailure(10)
        val result = shadowOf(failed).resultIntent.getParcelableExtra<IdentificationResult>(FlowManagerActivity.IDENTIFICATION_RESULT)!!
        // Result code 2, with the failure's code 10 passed on as errorCode.
        assertEquals(2, result.resultCode)
        assertEquals(10, result.errorCode)
        failed.onDestroy()
    }
}
