package de.valvidex.core.ui

import android.Manifest
import android.app.Activity
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.NetworkCallbackImpl
import app.PlatformSettings
import app.core.BaseSessionHolder
import app.core.NameOverrides
import app.core.ProgressPoller
import com.we.weshare.R
import com.we.weshare.waitFor
import de.valvidex.ai.websocket.DocumentType
import de.valvidex.ai.websocket.OcrResponse
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.IDnowConfig
import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.IDnowResult
import de.valvidex.core.IDnowSDK
import de.valvidex.core.ui.consent.IDnowPrivacyActivity
import de.valvidex.core.ui.main.DocumentCaptureFragment
import de.valvidex.core.ui.main.IDnowLNInstructionFragment
import de.valvidex.core.ui.main.IdSelectionFragment
import de.valvidex.core.ui.main.OcrResultFragment
import de.valvidex.core.ui.main.WarningPopupFragment
import de.valvidex.localbackend.IdentityService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.CountrySpinnerAdapter
import de.valvidex.core.ui.main.ConfirmNumberFragment
import de.valvidex.core.ui.main.QesSignFragment
import de.valvidex.core.ui.main.SigningDataFragment
import de.valvidex.core.ui.qes.IDnowQesTermsActivity
import java.time.Duration
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.ListView
import de.valvidex.core.ui.main.OptionListFragment
import de.valvidex.ai.websocket.additionalDocument.UserInputField
import de.valvidex.core.ui.main.UserInputFragment
import android.net.Uri
import android.webkit.WebResourceRequest
import app.IdentSession
import app.core.CameraController
import android.hardware.camera2.CameraCharacteristics
import com.readid.core.ReadIDActivity
import com.readid.core.configuration.DocumentType as ReadIdType
import de.valvidex.core.ui.main.BankTransferFragment
import de.valvidex.core.ui.main.BankTransferLandingFragment
import de.valvidex.core.ui.main.NfcLandingFragment
import de.valvidex.core.ui.main.AbortConfirmationFragment
import de.valvidex.core.ui.main.AbortReasonFragment
import de.valvidex.core.ui.main.WebViewFragment
import app.core.FragmentNavigator
import androidx.core.os.bundleOf
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import de.valvidex.core.ui.component.IDnowLottieCheckBox
import org.junit.Assert.assertNotEquals
import org.robolectric.annotation.GraphicsMode
import android.text.Spanned
import app.core.UrlClickSpan
import androidx.recyclerview.widget.RecyclerView

/**
 * The ident screen over the identity service stand-in, from the SDK's start to the listener's
 * result. The test stands in for the camera (it posts the captured images as the capture would);
 * the ID selection, OCR result and finish screens are the screen's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowCameraImage::class])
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
        ident.firstName = "Erika"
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
        assertEquals("Issuing country", read!!.requireView().findViewById<TextView>(R.id.ocr_id_title).text.toString())
        assertEquals("Hello Erika ", read.requireView().findViewById<TextView>(R.id.hello_title).text.toString())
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

        // The finish screen, whose texts come with its animation; its close hands FINISHED to the listener.
        withLottieLoadsAtOnce {
            screen.passFaceChecks(SessionState.FINISHED)
            waitFor { screen.findViewById<View>(R.id.finish_btn_close) != null }
        }
        assertEquals("Your data have been sent", screen.findViewById<TextView>(R.id.finish_title).text.toString())
        assertEquals("Thank you for verifying your identity.", screen.findViewById<TextView>(R.id.finish_message).text.toString())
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

    @Test
    fun theAbortReasonScreensCloseClosesIt() {
        service.customizations["public.idnow.platform.abort.ident.choose.reason"] = "true"
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }

        val reason = screen.confirmAbort()
        // "Another reason", the last, shows the field for its text on the screen.
        val list = reason.requireView().findViewById<RecyclerView>(R.id.list_reasons)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val field = reason.otherReasonInput
        val seen = Rect().also { field.getGlobalVisibleRect(it) }
        assertTrue("#other_reason ${field.height} px high, seen $seen", field.height > 0 && seen.height() == field.height)
        reason.requireView().findViewById<View>(R.id.idnow_close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, screen.supportFragmentManager.fragments.any { it is AbortReasonFragment })
    }

    @Test
    fun aTapOnTheAbortReasonScreenDoesNotReachTheStepBeneath() {
        service.customizations["public.idnow.platform.abort.ident.choose.reason"] = "true"
        service.customizations["public.idnow.platform.abort.ident.choose.reasonIsMandatory"] = "true"
        val screen = openIdentScreen()
        ident.additionalDocument = "PROOF_OF_ADDRESS"
        ident.userInputFields = listOf(UserInputField("street", "street", false, null))
        screen.readPassport()
        screen.shown(UserInputFragment::class.java).inputList.getChildAt(0).findViewById<EditText>(R.id.address_item_input).setText("Hauptstr. 1")

        // A finger on the disabled "Send and stop", which lies over the user input's "Continue".
        val reason = screen.confirmAbort()
        val send = reason.cancelButton
        val at = IntArray(2).also { send.getLocationInWindow(it) }
        fun touchSend() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + send.width / 2f, at[1] + send.height / 2f, 0))
        }
        touchSend()
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SessionState.ADDITIONAL, screen.sessionState)
        assertEquals(null, ident.userInputs)

        // With a reason picked, the same finger aborts the identification.
        reason.requireView().findViewById<RecyclerView>(R.id.list_reasons).getChildAt(0).performClick()
        touchSend()
        waitFor { ident.canceled }
        assertEquals(null, ident.userInputs)
    }

    @Test
    fun backOnTheWebViewClosesIt() {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }
        // As a link of the signing data opens it.
        FragmentNavigator.addFragment(screen, WebViewFragment::class.java, bundleOf("uri" to "about:blank"))
        shadowOf(Looper.getMainLooper()).idle()

        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, screen.supportFragmentManager.fragments.any { it is WebViewFragment || it is AbortConfirmationFragment })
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
            val shot = IdentSession.getInstance().getImage(side)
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
        // The instruction screen's success look stays 3 s before the read data.
        val success = screen.shown(IDnowLNInstructionFragment::class.java)
        assertEquals(NameOverrides.shortName("idnow.platform.ocr.manual.frontside.success.message"), success.instructionTitle.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        screen.supportFragmentManager.findFragmentByTag(OcrResultFragment::class.java.name)!!.requireView().findViewById<View>(R.id.ocr_id_ok).performClick()

        // The card's back is captured the same way, and its OCR reads it.
        captureSide(SessionState.BACK_SEGMENTATION, SessionState.OCR_CONFIRMATION)
        assertEquals(SessionState.BACK_OCR, ident.readSide)
    }

    /** The instruction screen of the automatic capture ([state]'s), once its view is up. */
    private fun IDnowActivity.instruction(state: SessionState): IDnowLNInstructionFragment {
        waitFor { (supportFragmentManager.findFragmentByTag(IDnowLNInstructionFragment::class.java.name) as? IDnowLNInstructionFragment)?.let { it.sessionState == state && it.view != null } == true }
        return supportFragmentManager.findFragmentByTag(IDnowLNInstructionFragment::class.java.name) as IDnowLNInstructionFragment
    }

    @Test
    fun theAutomaticCaptureShowsEachSidesInstructionUntilTheReadData() {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }
        // The front's text while the camera looks for the card; the OCR adds the loading layer.
        val front = screen.instruction(SessionState.FRONT_SEGMENTATION)
        val frontTitle = NameOverrides.shortName("idnow.platform.ocr.v4.instruction.frontside.title")
        assertEquals(frontTitle, front.instructionTitle.text.toString())
        assertEquals(View.GONE, front.loadingLayout.visibility)
        screen.post(SessionState.FRONT_SEGMENTATION, image, SessionState.FRONT_MANUAL_CLASSIFICATION)
        pick(idSelection(screen), 0, 0)
        val reading = screen.instruction(SessionState.FRONT_OCR)
        assertEquals(View.VISIBLE, reading.loadingLayout.visibility)
        assertEquals(frontTitle, reading.instructionTitle.text.toString())
        // The flashlight's click hands its state to the ident screen.
        reading.flashlight.performClick()
        assertEquals(true, screen.flashLightOn)
        screen.post(SessionState.FRONT_OCR, image, SessionState.OCR_CONFIRMATION)
        screen.shown(OcrResultFragment::class.java)
        // The OCR went out with the corners of the card cutout the screen drew.
        assertEquals(screen.ocrData.corners!!.y3, ident.corners!!.y3)
    }

    /** A two-sided document's back, after its front's read data: the camera's frames capture it and its OCR reads it. */
    @Test
    fun theCameraCapturesTheBackOfATwoSidedDocumentForItsOcr() {
        val (screen, selection) = openIdSelection()
        // DE's driving licence.
        pick(selection, 0, 1)
        screen.post(SessionState.FRONT_OCR, image, SessionState.OCR_CONFIRMATION)
        screen.shown(OcrResultFragment::class.java).requireView().findViewById<View>(R.id.ocr_id_ok).performClick()
        waitFor { screen.sessionState != SessionState.OCR_CONFIRMATION }
        screen.addCamera(CameraCharacteristics.LENS_FACING_BACK)
        val camera = screen.captureMonitor.captureStrategy as CameraController
        val deadline = System.currentTimeMillis() + 30_000
        while (screen.sessionState != SessionState.OCR_CONFIRMATION && System.currentTimeMillis() < deadline) {
            camera.shoot()
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals(SessionState.OCR_CONFIRMATION, screen.sessionState)
        assertEquals(SessionState.BACK_OCR, ident.readSide)
    }

    @Test
    fun aFailedReadKeepsTheSidesInstructionScreenUntilTheSideIsRead() {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }
        screen.post(SessionState.FRONT_SEGMENTATION, image, SessionState.FRONT_MANUAL_CLASSIFICATION)
        pick(idSelection(screen), 0, 0)
        val reading = screen.instruction(SessionState.FRONT_OCR)
        // An empty image reads nothing: the service stays in the OCR, the screen is not added again.
        IDnowOrchestrator.getInstance().postMessage(BaseSessionHolder(SessionState.FRONT_OCR, ByteArray(0)))
        waitFor { (screen.pendingUpdate?.response as? OcrResponse)?.data?.isOcrSuccess == false }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(reading, screen.instruction(SessionState.FRONT_OCR))
        screen.post(SessionState.FRONT_OCR, image, SessionState.OCR_CONFIRMATION)
    }

    /** The instruction screen's flashlight lights the torch of the ident screen's camera. */
    @Test
    fun theFlashlightLightsTheCamerasTorch() {
        val screen = openIdentScreen()
        screen.addCamera(CameraCharacteristics.LENS_FACING_BACK)
        val camera = screen.captureMonitor.captureStrategy as CameraController
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION && camera.captureSession != null }
        screen.instruction(SessionState.FRONT_SEGMENTATION).flashlight.performClick()
        assertEquals(true, camera.isFlashEnabled)
    }

    /** The progress's last step, posted while its instruction screen was up, runs after the ident screen closed. */
    @Test
    fun theProgressLastStepAfterTheIdentScreenClosedDoesNotThrow() {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }
        Thread(ProgressPoller(screen.instruction(SessionState.FRONT_SEGMENTATION), 0)).apply { start(); join() }
        screenController.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The close button, then "Yes, stop": the abort reasons screen that follows. */
    private fun IDnowActivity.confirmAbort(): AbortReasonFragment {
        findViewById<View>(R.id.idnow_close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<View>(R.id.cancel_ident_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shown(AbortReasonFragment::class.java)
    }

    // The signing step: an ident whose client names a signing flow asks, after the identification,
    // for the phone number, the approvals and the code the SMS brought.

    private fun <T : Fragment> IDnowActivity.shown(type: Class<T>): T {
        waitFor { supportFragmentManager.findFragmentByTag(type.name)?.view != null }
        return type.cast(supportFragmentManager.findFragmentByTag(type.name))!!
    }

    private fun IDnowLottieCheckBox.middlePixel(): Int {
        val picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(picture))
        return picture.getPixel(width / 2, height / 2)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSigningTermsCheckBoxLooksTickedOnlyWhileTicked() {
        // The terms screen as startIdent opens it for a signing flow (IDnowSDK's native tracker
        // loads in one sandbox only, so the screen is opened without it here).
        val box = Robolectric.buildActivity(IDnowQesTermsActivity::class.java).setup().get()
            .findViewById<IDnowLottieCheckBox>(R.id.privacy_item_body_checkbox)
        waitFor { box.composition != null }
        val unticked = box.middlePixel()
        box.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(unticked, box.middlePixel())
        box.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(unticked, box.middlePixel())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSigningTermsCheckBoxUntickedWhileItsTickPlaysStaysUntickedAndSaysSoOnce() {
        val screen = Robolectric.buildActivity(IDnowQesTermsActivity::class.java).setup().get()
        val box = screen.findViewById<IDnowLottieCheckBox>(R.id.privacy_item_body_checkbox)
        waitFor { box.composition != null }
        val unticked = box.middlePixel()
        val screensListener = box.checkListener
        val told = mutableListOf<Boolean>()
        box.setOnCheckedChangeListener { view, isChecked -> told += isChecked; screensListener.onCheckedChanged(view, isChecked) }
        // Two quick taps: the second lands while the check animation plays.
        box.performClick()
        assertTrue(box.isAnimating)
        box.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(unticked, box.middlePixel())
        assertEquals(listOf(false), told)
        assertTrue(!screen.startIdentButton.isEnabled)
    }

    /**
     * The signing terms' start, then the identification up to the signing step's number screen; the
     * ident is [signing]'s (a QES_ONLY one by default).
     */
    private fun openSigningStep(signing: IdentityService.Ident.() -> Unit = { signingFlow = "QES_ONLY" }): IDnowActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IDnowSDK.getInstance().initialize(host, IDnowConfig.Builder.getInstance().withLanguage("en").build())
        ident = service.addIdent("weshare").apply(signing)
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val terms = Robolectric.buildActivity(IDnowQesTermsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        terms.findViewById<View>(R.id.checkScreenDocumentHeader).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        terms.findViewById<View>(R.id.buttonStartIdent).performClick()
        shadowOf(terms.application).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(IDnowActivity::class.java, shadowOf(terms).nextStartedActivity).setup().get()
        screen.readPassport()
        screen.passFaceChecks(SessionState.ESIGNING_INPUT_MOBILE_NUMBER)
        // A passed face comparison stays on screen for 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return screen
    }

    /**
     * Runs [block] with Lottie's loads ending at once, as on a busy phone, where a screen's animation
     * may be ready before the screen listens for its start.
     */
    private fun withLottieLoadsAtOnce(block: () -> Unit) {
        val loader = com.airbnb.lottie.LottieTask.EXECUTOR
        com.airbnb.lottie.LottieTask.EXECUTOR = java.util.concurrent.Executor { it.run() }
        try { block() } finally { com.airbnb.lottie.LottieTask.EXECUTOR = loader }
    }

    /**
     * The face checks of a run, up to the [next] state: the ident screen's selfie camera (a front
     * camera of Robolectric's camera service) streams frames, and each check goes out with the
     * image of one of them (the service passes a check that carries an image; none is posted).
     */
    private fun IDnowActivity.passFaceChecks(next: SessionState) {
        addCamera(CameraCharacteristics.LENS_FACING_FRONT)
        waitFor { sessionState == SessionState.FACE_FRONTAL_IMAGE_VERIFICATION }
        val camera = captureMonitor.captureStrategy as CameraController
        val checks = listOf(SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION, SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION,
            SessionState.FACE_COMPARISON, next)
        for (after in checks) {
            val deadline = System.currentTimeMillis() + 60_000
            while (sessionState != after && System.currentTimeMillis() < deadline) {
                camera.shoot()
                Thread.sleep(10)
                // The frontal check goes out once its instruction has been up for its 3 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            assertEquals(after, sessionState)
        }
    }

    /** Picks the country, types the number and confirms it in the dialog. */
    private fun ConfirmNumberFragment.enter(isoCode: String, number: String) {
        countrySpinner.setSelection(CountrySpinnerAdapter.countries.indexOfFirst { it.isoCode == isoCode } + 1)
        shadowOf(Looper.getMainLooper()).idle()
        phoneNumberInput.setText(number)
        confirmButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun signingSendsTheNumberTheConsentAndTheCodeAndEndsFinished() {
        val screen = openSigningStep()

        val number = screen.shown(ConfirmNumberFragment::class.java)
        number.enter("DE", "1701234567")
        assertEquals("+49", number.phonePrefixInput.text.toString())
        waitFor { screen.sessionState == SessionState.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS }
        assertEquals("DE 1701234567", ident.mobileNumber)

        // Continue waits for both approvals.
        val approval = screen.shown(SigningDataFragment::class.java)
        approval.firstCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(false, approval.continueButton.isEnabled)
        approval.secondCheckbox.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        approval.continueButton.performClick()
        waitFor { screen.sessionState == SessionState.ESIGNING_ENTER_OTP }

        // A wrong code asks for the code again; the code the SMS brought signs.
        val wrong = screen.shown(QesSignFragment::class.java)
        assertTrue(wrong.messageText.text.toString(), wrong.messageText.text.endsWith("+49 1701234567"))
        wrong.codeInput.setText("0" + ident.otp)
        wrong.signButton.performClick()
        waitFor { screen.supportFragmentManager.findFragmentByTag(QesSignFragment::class.java.name).let { it !== wrong && it?.view != null } }
        assertEquals(SessionState.ESIGNING_ENTER_OTP, screen.sessionState)
        val sign = screen.shown(QesSignFragment::class.java)
        sign.codeInput.setText(ident.otp)
        // The signature submitted screen, whose texts come with its animation; its finish hands FINISHED to the listener.
        withLottieLoadsAtOnce {
            sign.signButton.performClick()
            waitFor { screen.sessionState == SessionState.FINISHED }
            waitFor { screen.findViewById<View>(R.id.finish_btn) != null }
        }
        val title = screen.findViewById<TextView>(R.id.title)
        val deadline = System.currentTimeMillis() + 60_000
        while (title.text.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertEquals("Signature sent", title.text.toString())
        assertEquals(listOf<IDnowResult>(), results)
        screen.findViewById<View>(R.id.finish_btn).performClick()
        assertEquals(listOf(IDnowResult.IDnowStatusCode.FINISHED), results.map { it.statusCode })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aContractsApprovalsReadItsGreetingTheDocumentsLinkAndBothTexts() {
        val screen = openSigningStep {
            signingFlow = "CONTRACT"
            firstName = "Erika"
            approvalGreeting = "Hello Erika"
            firstApprovalText = "I have read the rental contract."
            secondApprovalText = "I sign it with a qualified electronic signature."
            contract = "Rental contract of Erika"
        }
        assertEquals("Erika", IdentSession.getInstance().fullName)
        screen.shown(ConfirmNumberFragment::class.java).enter("DE", "1701234567")
        waitFor { screen.sessionState == SessionState.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS }

        val approval = screen.shown(SigningDataFragment::class.java)
        assertEquals("Hello Erika, You are signing 1 document.", approval.mainText.text.toString())
        val link = (approval.mainText.text as Spanned).getSpans(0, approval.mainText.length(), UrlClickSpan::class.java).single()
        assertEquals(service.baseUrl + "documents/" + ident.token, link.urlSpan.url)
        assertEquals("I have read the rental contract.", approval.firstText.text.toString())
        assertEquals("I sign it with a qualified electronic signature.", approval.secondText.text.toString())
    }

    @Test
    fun aNumberTheServiceRefusesKeepsTheNumberScreenWithAnError() {
        val screen = openSigningStep()

        val number = screen.shown(ConfirmNumberFragment::class.java)
        number.enter("DE", "12")
        waitFor { screen.alertDialog?.isShowing == true }
        assertEquals(SessionState.ESIGNING_INPUT_MOBILE_NUMBER, screen.sessionState)
        assertEquals(null, ident.mobileNumber)
        assertEquals(true, number.isAdded)
    }

    /** The signing approvals' continue, no approval given: a connection lost and back leaves it off. */
    @Test
    fun aConnectionBackLeavesTheSigningContinueWaitingForBothApprovals() {
        val screen = openIdentScreen()
        screen.instruction(SessionState.FRONT_SEGMENTATION)
        IdentSession.getInstance().signingFlow = "QES_ONLY"
        try {
            FragmentNavigator.addFragment(screen, SigningDataFragment::class.java, null)
            val approval = screen.shown(SigningDataFragment::class.java)
            val network = shadowOf(screen.connectivityManager).networkCallbacks.filterIsInstance<NetworkCallbackImpl>().single()
            network.onLost(null)
            network.onAvailable(null)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(false, approval.continueButton.isEnabled)
        } finally {
            IdentSession.getInstance().signingFlow = null
        }
    }

    @Test
    fun userInputOfTheAdditionalDocumentSendsTheTypedAndPickedValues() {
        val screen = openIdentScreen()
        ident.additionalDocument = "PROOF_OF_ADDRESS"
        ident.userInputFields = listOf(UserInputField("street", "street", false, null),
            UserInputField("country", "country", true, listOf(UserInputField.Option("Germany", "DE"), UserInputField.Option("Austria", "AT"))))
        screen.readPassport()
        waitFor { screen.sessionState == SessionState.ADDITIONAL }

        // A row for each field the service asked for: a typed one, and a dropdown whose option
        // list (sorted by label) writes the picked option into its row; both go out with continue.
        val input = screen.shown(UserInputFragment::class.java)
        input.inputList.measure(0, 0)
        input.inputList.layout(0, 0, 1000, 2000)
        input.inputList.getChildAt(0).findViewById<EditText>(R.id.address_item_input).setText("Hauptstr. 1")
        input.inputList.getChildAt(1).performClick()
        val options = screen.shown(OptionListFragment::class.java).requireView().findViewById<ListView>(R.id.option_list)
        options.measure(0, 0)
        options.layout(0, 0, 1000, 2000)
        assertEquals("Austria", (options.getChildAt(0) as TextView).text.toString())
        options.performItemClick(options.getChildAt(1), 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Germany", input.inputFields[1].text)
        input.continueButton.performClick()
        waitFor { screen.sessionState == SessionState.FACE_FRONTAL_IMAGE_VERIFICATION }
        assertEquals(mapOf("street" to "Hauptstr. 1", "country" to "DE"), ident.userInputs)
        assertEquals(false, screen.supportFragmentManager.fragments.any { it is UserInputFragment })
    }

    /** The document part of a run: a passport chosen, read and confirmed on the OCR result screen. */
    private fun IDnowActivity.readPassport() {
        waitFor { sessionState == SessionState.FRONT_SEGMENTATION }
        post(SessionState.FRONT_SEGMENTATION, image, SessionState.FRONT_MANUAL_CLASSIFICATION)
        pick(idSelection(this), 0, 0)
        waitFor { sessionState == SessionState.FRONT_OCR }
        post(SessionState.FRONT_OCR, image, SessionState.OCR_CONFIRMATION)
        val read = supportFragmentManager.findFragmentByTag(OcrResultFragment::class.java.name)!!
        read.requireView().findViewById<View>(R.id.ocr_id_ok).performClick()
    }

    /** The chip reader's screen the ident screen started: it reads the presented document and its result goes back. */
    private fun IDnowActivity.runChipReader() {
        val started = shadowOf(this).nextStartedActivityForResult
        val reader = Robolectric.buildActivity(ReadIDActivity::class.java, started.intent).setup().get()
        waitFor { reader.isFinishing }
        shadowOf(this).receiveResult(started.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
    }

    @Test
    fun chipReadingShowsItsLandingScreenAndTheReadChipReachesTheSession() {
        val screen = openIdentScreen()
        ident.nfc = true
        screen.readPassport()

        // The service's document data, then the landing screen of the MRZ scan.
        waitFor { screen.supportFragmentManager.findFragmentByTag(NfcLandingFragment::class.java.name) != null }
        assertEquals(SessionState.NFC_MRZ_SCANNING, screen.sessionState)
        assertEquals("PASSPORT", IdentSession.getInstance().nfcDocumentType)
        val landing = screen.supportFragmentManager.findFragmentByTag(NfcLandingFragment::class.java.name)!!
        val start = landing.requireView().findViewById<View>(R.id.button_continue)
        assertEquals(true, start.isEnabled)

        // The passport held to the phone: its MRZ gives the chip's key, the chip read goes to the session.
        val passport = ReadIDActivity.Document(ReadIdType.PASSPORT, "DE", "C01X00T47", "900101", "310501", true)
        ReadIDActivity.presentedDocument = passport
        start.performClick()
        screen.runChipReader()
        waitFor { screen.sessionState == SessionState.NFC_DATA_VERIFICATION }
        // Another passport's chip refuses the key: the landing screen is back, its start reads again.
        ReadIDActivity.presentedDocument = ReadIDActivity.Document(ReadIdType.PASSPORT, "DE", "C02X00T47", "900101", "310501", true)
        screen.runChipReader()
        shadowOf(Looper.getMainLooper()).idle()
        val again = screen.supportFragmentManager.fragments.filterIsInstance<NfcLandingFragment>().single()
        ReadIDActivity.presentedDocument = passport
        again.requireView().findViewById<View>(R.id.button_continue).performClick()
        screen.runChipReader()
        waitFor { screen.sessionState == SessionState.FACE_FRONTAL_IMAGE_VERIFICATION }
        ReadIDActivity.presentedDocument = null
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("C01X00T47", ident.chip?.get("documentNumber"))
        assertEquals(false, screen.supportFragmentManager.fragments.any { it is NfcLandingFragment })
    }

    @Test
    fun theChipReadingFollowsTheAdditionalDocumentsUserInput() {
        val screen = openIdentScreen()
        ident.additionalDocument = "driversLicense"
        ident.userInputFields = listOf(UserInputField("street", "street", false, null))
        ident.nfc = true
        screen.readPassport()

        val input = screen.shown(UserInputFragment::class.java)
        input.inputList.measure(0, 0)
        input.inputList.layout(0, 0, 1000, 2000)
        input.inputList.getChildAt(0).findViewById<EditText>(R.id.address_item_input).setText("Hauptstr. 1")
        input.continueButton.performClick()
        waitFor { screen.sessionState == SessionState.NFC_MRZ_SCANNING || screen.sessionState == SessionState.FACE_FRONTAL_IMAGE_VERIFICATION }
        assertEquals(SessionState.NFC_MRZ_SCANNING, screen.sessionState)
        screen.shown(NfcLandingFragment::class.java)
    }

    @Test
    fun bankTransferOpensTheBanksPageAndItsFinishEndsTheIdent() {
        val screen = openIdentScreen()
        ident.bankTransfer = true
        screen.readPassport()
        screen.passFaceChecks(SessionState.BANKTRANSFER_START)
        // The face comparison's result stays up for its 3 s, then the landing screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))

        // A failed bank login shows the bank's message; its OK sends the unpaid transfer and the landing is back.
        screen.openBankPage().endOn("/loginfailed")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ident.paid == false && screen.sessionState == SessionState.BANKTRANSFER_START }

        // A finished transfer ends the ident.
        val bank = screen.openBankPage()
        assertEquals(service.baseUrl + "banktransfer/" + ident.token, bank.uri)
        bank.endOn("/finished")
        waitFor { screen.sessionState == SessionState.FINISHED }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, ident.paid)
        assertEquals(false, screen.supportFragmentManager.fragments.any { it is BankTransferFragment })
    }

    /** The latest bank landing screen's continue: the service's bank page opens in the web view. */
    private fun IDnowActivity.openBankPage(): BankTransferFragment {
        supportFragmentManager.fragments.filterIsInstance<BankTransferLandingFragment>().last()
            .requireView().findViewById<View>(R.id.button_continue).performClick()
        waitFor { supportFragmentManager.fragments.any { it is BankTransferFragment } }
        return supportFragmentManager.fragments.filterIsInstance<BankTransferFragment>().single()
    }

    /** The bank's page moves on to its result address. */
    private fun BankTransferFragment.endOn(result: String) {
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(uri + result)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(bankWebView).webViewClient.shouldOverrideUrlLoading(bankWebView, page)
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
