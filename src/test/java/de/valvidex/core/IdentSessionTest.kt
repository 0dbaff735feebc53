/*
 * Runs an ident session against a local IdentityService and wires the orchestrator by hand: a
 * WebSocketClient for the session key, a ServiceController on its own thread, and a main-looper
 * handler in place of the screen's. Each step posts a BaseSessionHolder or a ConfirmationRequest
 * through the orchestrator and waits until the handler has collected the answering StateUpdate.
 * The tests follow a passport through every state to FINISHED, check that a step sent in the wrong
 * state comes back as an error without moving the session, and check that a message from a socket
 * the client did not open is dropped. tearDown releases the controllers and clears the screen, so
 * the singleton orchestrator starts empty for the next test.
 */
package de.valvidex.core

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import app.ConfirmationRequest
import app.ServiceController
import app.StateUpdate
import app.WebSocketClient
import app.core.BaseSessionHolder
import com.we.weshare.waitFor
import de.valvidex.ai.websocket.ClassificationResponse
import de.valvidex.ai.websocket.DocumentOrientation
import de.valvidex.ai.websocket.DocumentType
import de.valvidex.ai.websocket.FinishResponse
import de.valvidex.ai.websocket.ManualClassificationRequest
import de.valvidex.ai.websocket.OcrResponse
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.ui.IDnowActivity
import de.valvidex.localbackend.IdentityService
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ident session over the websocket of the identity service stand-in: the steps the ident
 * screen posts through the orchestrator go out as requests, the answers come back to the screen's
 * handler as state updates (what 1) or errors (what 2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentSessionTest {

    private val service = IdentityService()
    /**
     * State updates the handler received, in arrival order; step returns its answer from the end
     * of this list.
     */
    private val updates = mutableListOf<StateUpdate>()
    /**
     * Error texts the handler received; the full run expects this list to stay empty.
     */
    private val errors = mutableListOf<String>()
    private val image = byteArrayOf(1, 2, 3)

    @Before
    fun setUp() {
        service.start()
    }

    @After
    fun tearDown() {
        // The orchestrator is a singleton, so its controllers and screen must be cleared, or the
        // next test would find this test's session.
        IDnowOrchestrator.getInstance().releaseControllers()
        IDnowOrchestrator.getInstance().identActivity = null
        service.stop()
    }

    /** The start as IDnowActivity.startIdent makes it, once the ident has its session key. */
    private fun openSession() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IDnowSDK.getInstance().initialize(host, IDnowConfig.Builder.getInstance().withLanguage("en").build())
        // The SDK start is run only as far as the consent screen, so that the service creates the
        // session and the orchestrator holds its qesId.
        IDnowSDK.getInstance().startIdent(service.addIdent("weshare").token) { }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }

        val orchestrator = IDnowOrchestrator.getInstance()
        // The screen is only created, not started or resumed, and the test assigns its handler and
        // controllers itself.
        val screen = Robolectric.buildActivity(IDnowActivity::class.java).create().get()
        screen.handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // what 1 carries a StateUpdate and any other what an error string; the casts would
                // throw for any other payload.
                if (msg.what == 1) updates += msg.obj as StateUpdate else errors += msg.obj as String
            }
        }
        orchestrator.identActivity = screen
        val client = WebSocketClient(orchestrator.qesId)
        orchestrator.frontendController = client
        orchestrator.serviceController = ServiceController(client)
        // The controller runs on a thread of its own; connect then opens the socket, and START is
        // answered only after that.
        Thread(orchestrator.serviceController, "SERVICE_CONTROLLER_THREAD").start()
        client.connect()
    }

    private fun step(holder: BaseSessionHolder<*>, answers: Int = 1): StateUpdate {
        // Counts the updates, posts the holder, waits for answers more, and returns the newest.
        // For example, with 3 updates and answers = 2 it waits for 5 and returns the fifth.
        val before = updates.size
        IDnowOrchestrator.getInstance().postMessage(holder)
        waitFor { updates.size >= before + answers }
        return updates.last()
    }

    @Test
    fun sessionRunsFromStartToFinish() {
        openSession()
        // START goes out once the socket is open.
        waitFor { updates.isNotEmpty() }
        // The first update comes without a step: START went out when the socket opened.
        assertEquals(SessionState.START, updates[0].previousState)
        assertEquals(SessionState.FRONT_SEGMENTATION, updates[0].response.nextState)

        // Each step carries the state the last response named as next, together with the payload
        // that state expects.
        val classified = step(BaseSessionHolder(SessionState.FRONT_SEGMENTATION, image))
        assertEquals(SessionState.FRONT_MANUAL_CLASSIFICATION, classified.response.nextState)
        assertTrue("DE" in (classified.response as ClassificationResponse).data.documentOptions)

        // The document choice as the ID selection would send it.
        val chosen = ManualClassificationRequest.Data("DE", DocumentType.PASSPORT, "2031-05-01", DocumentOrientation.UP)
        assertEquals(SessionState.FRONT_OCR, step(BaseSessionHolder(SessionState.FRONT_MANUAL_CLASSIFICATION, chosen)).response.nextState)
        val read = step(BaseSessionHolder(SessionState.FRONT_OCR, image)).response as OcrResponse
        assertEquals(SessionState.OCR_CONFIRMATION, read.nextState)
        assertEquals(true, read.data.isOcrSuccess)
        // The OCR results begin with the issuing country and the document type.
        assertEquals(listOf("DE", "PASSPORT"), read.data.ocrResults.take(2).map { it.plainText })

        // A passport has one side: the confirmation leads to the face checks.
        assertEquals(SessionState.FACE_FRONTAL_IMAGE_VERIFICATION, step(ConfirmationRequest(SessionState.OCR_CONFIRMATION, true)).response.nextState)
        step(BaseSessionHolder(SessionState.FACE_FRONTAL_IMAGE_VERIFICATION, image))
        step(BaseSessionHolder(SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION, image))
        assertEquals(SessionState.FACE_COMPARISON, step(BaseSessionHolder(SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION, image)).response.nextState)

        // The comparison's answer and the service's finish, which comes while processing the data.
        val finish = step(BaseSessionHolder(SessionState.FACE_COMPARISON, image), answers = 2)
        // The update before the last one is the comparison's own answer.
        assertEquals(SessionState.PROCESSING_DATA, updates[updates.size - 2].response.nextState)
        assertEquals(SessionState.PROCESSING_DATA, finish.previousState)
        assertEquals(SessionState.FINISHED, finish.response.nextState)
        assertEquals(true, (finish.response as FinishResponse).data.isFinished)
        assertEquals(listOf<String>(), errors)
    }

    @Test
    fun requestOutOfTurnComesBackAsErrorAndTheSessionStays() {
        openSession()
        waitFor { updates.isNotEmpty() }

        // The session waits in FRONT_SEGMENTATION, and this sends the face comparison instead.
        IDnowOrchestrator.getInstance().postMessage(BaseSessionHolder(SessionState.FACE_COMPARISON, image))
        waitFor { errors.isNotEmpty() }
        // The error text names the command that was sent and the state the session is in.
        assertEquals("COMPARISON not expected in FRONT_SEGMENTATION", errors.single())
        // The refused step added no update.
        assertEquals(1, updates.size)

        // The session still takes the step it was waiting for, and the previous state shows that
        // it never left FRONT_SEGMENTATION.
        val next = step(BaseSessionHolder(SessionState.FRONT_SEGMENTATION, image))
        assertEquals(SessionState.FRONT_SEGMENTATION, next.previousState)
        assertEquals(SessionState.FRONT_MANUAL_CLASSIFICATION, next.response.nextState)
    }

    /** The client is reused by the next session: what an ended session's socket still delivers is not queued. */
    @Test
    fun anEndedSessionsSocketFeedsNoSession() {
        val client = WebSocketClient("token")
        // A socket the client never opened, with inert methods; its message is handed to the
        // client directly.
        val ended = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = false
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() {}
        }
        client.onMessage(ended, ByteString.of(1, 2, 3))
        // received stays empty because the message came from a socket that is not the client's.
        assertEquals(0, client.received.size)
    }
}
