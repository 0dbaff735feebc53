/*
 * Opens the OCR result screen in a Robolectric activity with two read fields, checks its greeting
 * and list, then clicks continue and reads the confirmation the fragment posts. A Messenger whose
 * callback queues each handled message's obj stands in for the session. The greeting's pattern
 * comes from a name override set for the test. tearDown clears that override and the
 * orchestrator's messenger, because both live on shared singletons.
 */
package de.valvidex.core.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.ConfirmationRequest
import app.Messenger
import app.SessionController
import app.core.FragmentNavigator
import app.core.NameOverrides
import de.valvidex.ai.websocket.OcrResult
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.ui.IDnowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The OCR result screen: it greets with the read first name, and its continue button confirms the
 * read data to the session for the state the ident is in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OcrResultFragmentTest {

    private val orchestrator = IDnowOrchestrator.getInstance()

    @After
    fun tearDown() {
        orchestrator.messenger?.stop()
        orchestrator.messenger = null
        NameOverrides.overrides.clear()
    }

    @Test
    fun continueConfirmsTheReadData() {
        val posted = LinkedBlockingQueue<Any>()
        orchestrator.messenger = Messenger(object : SessionController {
            override fun stop() {}
            override fun release() {}
        }, Handler.Callback { posted.add(it.obj); true })
        // The expected title below, "Hello Erika ", keeps a trailing space after the first name.
        // The check therefore depends on exactly how the fragment fills this pattern.
        NameOverrides.overrides["idnow.platform.ocr.v2.checkscreen.hello"] = "Hello {0}"

        val activity = Robolectric.buildActivity(IDnowActivity::class.java).setup().get()
        // The confirmation takes this state, so it is set before the fragment is added.
        activity.sessionState = SessionState.FRONT_OCR
        val results = listOf(
            OcrResult("Mustermann", "idnow.platform.ocr.checkscreenLabel.lastname", false),
            OcrResult("Erika", "idnow.platform.ocr.checkscreenLabel.firstname", false))
        val args = Bundle()
        // The list goes into the bundle only as the long that the cache's encode returns, not as
        // the results themselves.
        args.putLong("ocr_result_data_key", OcrResultFragment.resultCache.encode(results))
        FragmentNavigator.addFragment(activity, OcrResultFragment::class.java, args)
        // Runs the pending fragment transaction and the main-thread work it queues before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag(OcrResultFragment::class.java.name) as OcrResultFragment
        assertEquals("Hello Erika ", fragment.helloTitle.text.toString())
        assertEquals(2, fragment.resultList.adapter!!.itemCount)

        // The click shows the loading layout at once. It also posts a ConfirmationRequest with
        // payload true for the activity's current state.
        fragment.okButton.performClick()
        assertEquals(View.VISIBLE, fragment.loadingLayout.visibility)
        val request = posted.poll(5, TimeUnit.SECONDS) as ConfirmationRequest
        assertEquals(SessionState.FRONT_OCR, request.sessionState)
        assertEquals(true, request.payload)
    }
}
