package app.core

import android.content.Intent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app reads the identity flow's outcome from the status in the intent, not the result code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ItmResultTest {

    @Test
    fun noIntentOrNoResultExtraIsNeitherSuccessNorCancel() {
        assertNull(ItmResult.resultStatus(null))
        assertNull(ItmResult.resultStatus(Intent()))
        assertFalse(ItmResult.isCancelled(Intent()))
    }
}
