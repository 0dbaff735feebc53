/*
 * Opens the face instruction screen in a Robolectric activity for the look-left state, then checks
 * on the main looper's fake clock that the turn request reaches the session only once the
 * configured waiting time has run. A Messenger whose callback queues each handled message's obj
 * stands in for the session, so the test can poll for what the fragment posts. The messenger and
 * the waiting time are set on process-wide singletons, so tearDown has to reset both.
 */
package de.valvidex.core.ui.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.Messenger
import app.PlatformSettings
import app.SessionController
import app.core.BaseSessionHolder
import app.core.FragmentNavigator
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.ui.IDnowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The face instruction of a liveness turn: it points the user to the side of the state and asks
 * the session for the turn only once the ident's waiting time has passed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FaceInstructionFragmentTest {

    private val orchestrator = IDnowOrchestrator.getInstance()

    /**
     * Without this reset, the test's messenger and its 2000 ms wait would stay on the singletons
     * and leak into other tests.
     */
    @After
    fun tearDown() {
        orchestrator.messenger?.stop()
        orchestrator.messenger = null
        PlatformSettings.getInstance().turningFaceWaitingTime = null
    }

    @Test
    fun lookLeftIsRequestedAfterTheWaitingTime() {
        val posted = LinkedBlockingQueue<Any>()
        orchestrator.messenger = Messenger(object : SessionController {
            override fun stop() {}
            override fun release() {}
        }, Handler.Callback { posted.add(it.obj); true })
        // With 2000 ms, nothing may be posted at 1900 ms of looper time, and the request must be
        // posted at 2000.
        PlatformSettings.getInstance().turningFaceWaitingTime = 2000

        val activity = Robolectric.buildActivity(IDnowActivity::class.java).setup().get()
        val args = Bundle()
        args.putSerializable("session_state", SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION)
        FragmentNavigator.addFragment(activity, FaceInstructionFragment::class.java, args)
        activity.supportFragmentManager.executePendingTransactions()

        // The arrows match the look-left state: left is shown and right hidden.
        val fragment = FaceInstructionFragment.findInstance(activity)
        // The scanning bar's endless sweep is no part of this: it stays still.
        fragment.scanningBar.hasStarted = true
        assertEquals(View.VISIBLE, fragment.arrowLeftView.visibility)
        assertEquals(View.INVISIBLE, fragment.arrowRightView.visibility)
        assertEquals("initial", fragment.instructionText.text.toString())

        // idleFor moves the paused main looper's clock ahead. The 200 ms poll below is real
        // waiting time, separate from that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900))
        assertNull(posted.poll(200, TimeUnit.MILLISECONDS))

        // 1900 + 100 = 2000 ms, which is exactly the waiting time, so the delayed request is now
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The posted object is a session step that carries the state the fragment was opened with.
        val step = posted.poll(5, TimeUnit.SECONDS) as BaseSessionHolder<*>
        assertEquals(SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION, step.sessionState)
    }
}
