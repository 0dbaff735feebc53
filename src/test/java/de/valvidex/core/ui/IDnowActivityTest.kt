package de.valvidex.core.ui

import android.Manifest
import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.NetworkCallbackImpl
import app.PlatformSettings
import app.core.AppConfig2
import app.core.BaseSessionHolder
import app.core.NameOverrides
import com.we.weshare.R
import com.we.weshare.waitFor
import de.valvidex.ai.websocket.DocumentType
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.IDnowConfig
import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.IDnowResult
import de.valvidex.core.IDnowSDK
import de.valvidex.core.ui.consent.IDnowPrivacyActivity
import de.valvidex.core.ui.main.DocumentCaptureFragment
import de.valvidex.core.ui.main.IdSelectionFragment
import de.valvidex.core.ui.main.OcrResultFragment
import de.valvidex.core.ui.main.WarningPopupFragment
import de.valvidex.localbackend.IdentityService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The ident screen over the identity service stand-in, from the SDK's start to the listener's
 * result. The test stands in for the camera (it posts the captured images as the capture would);
 * the ID selection, OCR result and finish screens are the screen's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IDnowActivityTest {

    private val service = IdentityService()
    private val results = mutableListOf<IDnowResult>()
    private val image = byteArrayOf(1, 2, 3)
    private lateinit var ident: IdentityService.Ident
    private lateinit var screenController: ActivityController<IDnowActivity>

    @Before
    fun setUp() {
        service.start()
    }

    @After
    fun tearDown() {
        IDnowOrchestrator.getInstance().releaseControllers()
        IDnowOrchestrator.getInstance().identActivity = null
        // The messages the ident loaded stay in the static overrides otherwise.
        NameOverrides.overrides.clear()
        service.stop()
    }

    /** startIdent, the consent screen's start, and the ident screen with the camera permission. */
    private fun openIdentScreen(): IDnowActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IDnowSDK.getInstance().initialize(host, IDnowConfig.Builder.getInstance().withLanguage("en").build())
        ident = service.addIdent("weshare")
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val consent = Robolectric.buildActivity(IDnowPrivacyActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        consent.findViewById<View>(R.id.privacy_item_body_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        consent.findViewById<View>(R.id.buttonStartIdent).performClick()
        shadowOf(consent.application).grantPermissions(Manifest.permission.CAMERA)
        screenController = Robolectric.buildActivity(IDnowActivity::class.java, shadowOf(consent).nextStartedActivity).setup()
        return screenController.get()
    }

    private fun IDnowActivity.post(state: SessionState, payload: Any, next: SessionState) {
        IDnowOrchestrator.getInstance().postMessage(BaseSessionHolder(state, payload))
        waitFor { sessionState == next }
    }

    /** The ident screen at the document choice, and its ID selection. */
    private fun openIdSelection(): Pair<IDnowActivity, IdSelectionFragment> {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }
        screen.post(SessionState.FRONT_SEGMENTATION, image, SessionState.FRONT_MANUAL_CLASSIFICATION)
        return screen to idSelection(screen)
    }

    private fun idSelection(screen: IDnowActivity): IdSelectionFragment {
        waitFor { screen.supportFragmentManager.findFragmentByTag(IdSelectionFragment::class.java.name)?.view != null }
        return screen.supportFragmentManager.findFragmentByTag(IdSelectionFragment::class.java.name) as IdSelectionFragment
    }

    /** Picks the country of [row], continues, then picks the document group [group] of one type. */
    private fun pick(selection: IdSelectionFragment, row: Int, group: Int) {
        countryRows(selection)[row].performClick()
        selection.requireView().findViewById<View>(R.id.id_continue).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val types = selection.pagerAdapter.typesFragment.expandableList
        types.performItemClick(types.getChildAt(group), group, group.toLong())
    }

    private fun countryRows(selection: IdSelectionFragment): List<View> {
        val list = selection.pagerAdapter.optionsFragment.recyclerView
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(rows: List<View>) = rows.map { it.findViewById<TextView>(R.id.country_item).text.toString() }

    @Test
    fun identRunsFromStartIdentToFinished() {
        // The ID selection shows the session's countries; the pick goes to the session.
        val (screen, selection) = openIdSelection()
        assertEquals(listOf("DE", "AT"), names(countryRows(selection)))
        // Passport is a group of one type: its click picks it.
        pick(selection, 0, 0)
        waitFor { screen.sessionState == SessionState.FRONT_OCR }
        assertEquals(DocumentType.PASSPORT, ident.documentType)
        assertEquals(false, screen.supportFragmentManager.fragments.any { it is IdSelectionFragment })
        screen.post(SessionState.FRONT_OCR, image, SessionState.OCR_CONFIRMATION)

        // The read data on the OCR result screen; its continue confirms them.
        val read = screen.supportFragmentManager.findFragmentByTag(OcrResultFragment::class.java.name)
        assertNotNull(read)
        val ok = read!!.requireView().findViewById<View>(R.id.ocr_id_ok)
        // A lost connection reaches the screen on top, which holds its buttons until it is back.
        val network = shadowOf(screen.connectivityManager).networkCallbacks.filterIsInstance<NetworkCallbackImpl>().single()
        network.onLost(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, ok.isEnabled)
        network.onAvailable(null)
        shadowOf(Looper.getMainLooper()).idle()
        ok.performClick()
        waitFor { screen.sessionState == SessionState.FACE_FRONTAL_IMAGE_VERIFICATION }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, screen.supportFragmentManager.fragments.any { it is OcrResultFragment })

        screen.post(SessionState.FACE_FRONTAL_IMAGE_VERIFICATION, image, SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION)
        screen.post(SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION, image, SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION)
        screen.post(SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION, image, SessionState.FACE_COMPARISON)
        screen.post(SessionState.FACE_COMPARISON, image, SessionState.FINISHED)

        // The finish screen; its close hands FINISHED to the listener.
        waitFor { screen.findViewById<View>(R.id.finish_btn_close) != null }
        assertEquals(listOf<IDnowResult>(), results)
        screen.findViewById<View>(R.id.finish_btn_close).performClick()
        assertEquals(listOf(IDnowResult.IDnowStatusCode.FINISHED), results.map { it.statusCode })
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun closeAndConfirmedAbortEndTheIdentCancelled() {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }

        screen.findViewById<View>(R.id.idnow_close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.cancel_ident_button).performClick()

        // The abort reaches the service over the session's socket, then the ident is cancelled.
        waitFor { ident.canceled }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(IDnowResult.IDnowStatusCode.CANCELLED), results.map { it.statusCode })
        assertEquals(true, screen.isFinishing)
    }

    /**
     * With document capture on (manualOCR) each side's capture screen takes the shot; its preview's
     * continue sends it to the service, and the OCR of that side reads it.
     */
    @Test
    fun theCapturedSidesReachTheServiceAndTheirOcr() {
        service.customizations["public.idnow.platform.manualOCR"] = "true"
        val screen = openIdentScreen()
        fun shown(): DocumentCaptureFragment {
            shadowOf(Looper.getMainLooper()).idle()
            return screen.supportFragmentManager.findFragmentByTag(DocumentCaptureFragment::class.java.name) as DocumentCaptureFragment
        }
        fun shoot(): DocumentCaptureFragment {
            val capture = shown()
            assertEquals(DocumentCaptureFragment.CAPTURE_FRAGMENT_TYPE, capture.fragmentType)
            capture.requireView().findViewById<View>(R.id.manual_capture).performClick()
            return shown().also { assertEquals(View.VISIBLE, it.previewImage.visibility) }
        }
        fun captureSide(side: SessionState, next: SessionState) {
            waitFor { screen.sessionState == side }
            var preview = shoot()
            // The preview's retake opens the capture again.
            if (side == SessionState.FRONT_SEGMENTATION) {
                preview.retakeLayout.performClick()
                preview = shoot()
            }
            val shot = AppConfig2.getInstance().getImage(side)
            assertTrue(shot.isNotEmpty())
            assertEquals(side, screen.sessionState)
            preview.continueButton.performClick()
            waitFor { screen.sessionState == next }
            assertArrayEquals(shot, ident.images[side])
        }
        // The camera's preview surface stands in for the device.
        screen.videoRenderer.setSurfaceTexture(SurfaceTexture(0))
        captureSide(SessionState.FRONT_SEGMENTATION, SessionState.FRONT_MANUAL_CLASSIFICATION)

        // After the document choice (DE's ID card, over the capture screen) the OCR goes out with
        // the captured front, no image posted.
        pick(idSelection(screen), 0, 2)
        waitFor { screen.sessionState == SessionState.OCR_CONFIRMATION }
        screen.supportFragmentManager.findFragmentByTag(OcrResultFragment::class.java.name)!!.requireView().findViewById<View>(R.id.ocr_id_ok).performClick()

        // The card's back is captured the same way, and its OCR reads it.
        captureSide(SessionState.BACK_SEGMENTATION, SessionState.OCR_CONFIRMATION)
        assertEquals(SessionState.BACK_OCR, ident.readSide)
    }

    @Test
    fun theSearchNarrowsTheCountriesAndThePickedCountryGroupsItsDocuments() {
        val (_, selection) = openIdSelection()
        val next = selection.requireView().findViewById<View>(R.id.id_continue)
        assertEquals(false, next.isEnabled)

        // A case-insensitive prefix of the country.
        selection.requireView().findViewById<TextView>(R.id.search_text).text = "a"
        waitFor { countryRows(selection).size == 1 }
        val rows = countryRows(selection)
        assertEquals(listOf("AT"), names(rows))
        rows[0].performClick()
        assertEquals(true, next.isEnabled)
        assertEquals("AT", selection.selectedIssuer)
        // Only the types the country offers, passport first.
        val groups = selection.pagerAdapter.typesFragment.groupTitles
        assertEquals(listOf("idnow.platform.classification.idselection.typegroup.passport",
            "idnow.platform.classification.idselection.typegroup.id.document"), groups)
    }

    @Test
    fun aLostConnectionHoldsTheIdSelectionUntilItIsBack() {
        val (screen, selection) = openIdSelection()
        val next = selection.requireView().findViewById<View>(R.id.id_continue)
        countryRows(selection)[0].performClick()
        val network = shadowOf(screen.connectivityManager).networkCallbacks.filterIsInstance<NetworkCallbackImpl>().single()
        network.onLost(null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), listOf(next.isEnabled, selection.pagerAdapter.typesFragment.ready))
        // Input comes back a second after the connection, with continue as the chosen country left it.
        network.onAvailable(null)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(listOf(true, true), listOf(next.isEnabled, selection.pagerAdapter.typesFragment.ready))
    }

    @Test
    fun anAbsenceOfTheSessionTimeoutShowsTheTimeoutPopup() {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }
        // The screen reads the wall clock: a short timeout keeps the test short.
        PlatformSettings.getInstance().sessionTimeout = 300
        fun awayFor(millis: Long): Boolean {
            screenController.pause().stop()
            Thread.sleep(millis)
            screenController.restart().resume()
            shadowOf(Looper.getMainLooper()).idle()
            return screen.supportFragmentManager.findFragmentByTag(WarningPopupFragment::class.java.name) != null
        }
        try {
            assertEquals(false, awayFor(0))
            assertEquals(true, awayFor(400))
        } finally {
            PlatformSettings.getInstance().sessionTimeout = null
        }
    }
}
