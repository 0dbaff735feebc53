package app.core

import android.app.Activity
import android.content.Intent
import de.dallavex.auto.sdk.models.ResultStatus
import de.dallavex.auto.ui.presenters.ResultPresenter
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

/** The app reads the identity flow's outcome from the status in the intent, not the result code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItmResultTest {

    private fun resultOf(end: ResultPresenter.() -> Unit): Intent? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ResultPresenter(activity).end()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    @Test
    fun cancelAndFailureComeBackAsResultOkButAreNoSuccess() {
        val cancelled = resultOf { onUserCancel() }
        assertTrue(ItmResult.isCancelled(cancelled))
        assertFalse(ItmResult.isSuccess(cancelled))

        val failed = resultOf { onFail() }
        assertEquals(ResultStatus.FAIL, ItmResult.resultStatus(failed))
        assertFalse(ItmResult.isSuccess(failed) || ItmResult.isCancelled(failed))

        assertTrue(ItmResult.isSuccess(resultOf { onSuccess() }))
    }

    @Test
    fun noIntentOrNoResultExtraIsNeitherSuccessNorCancel() {
        assertNull(ItmResult.resultStatus(null))
        assertNull(ItmResult.resultStatus(Intent()))
        assertFalse(ItmResult.isCancelled(Intent()))
    }
}
