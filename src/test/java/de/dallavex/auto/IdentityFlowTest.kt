package de.dallavex.auto

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import app.core.ExternalLinkHandler
import app.core.FeatureRegistrationService
import app.core.FeatureService
import app.core.ItmResult
import app.core.RegistrationRepository
import com.we.weshare.SignedInSession
import com.we.weshare.atStart
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.localbackend.LocalBackend
import de.dallavex.auto.localbackend.AutoIdentBackend
import de.dallavex.auto.localbackend.AutoIdentBackend.Country
import de.dallavex.auto.localbackend.AutoIdentBackend.DocumentKind
import de.dallavex.auto.localbackend.AutoIdentBackend.RequiredDocument
import de.dallavex.auto.sdk.AutoIdSdk
import de.dallavex.auto.sdk.models.ResultStatus
import de.dallavex.auto.ui.FragmentHolderActivity
import de.dallavex.auto.ui.camera.CameraFragment
import de.dallavex.auto.ui.confirm.HasDocumentsConfirmFragment
import de.dallavex.auto.ui.norrilin.face.PreviewFaceFragment
import de.dallavex.auto.ui.select.document.SelectDocumentFragment
import de.dallavex.auto.ui.select.drive.SelectDriveFragment
import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment
import de.dallavex.ocr.norrilin.ui.camera.CameraFragment as DocumentCameraFragment
import de.dallavex.ocr.norrilin.ui.dialog.ComfirmDialog
import core.OcrManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * The app's identity step as the app starts it: FeatureRegistrationService.launch hands the order
 * id to the flow (de.dallavex.auto) with request code 1226; the flow loads the order from the order
 * service (the stand-in on 127.0.0.1:8788) and its result comes back to the caller, read by
 * ItmResult.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityFlowTest {

    private val backend = startOrderService()

    @Before
    fun setUp() {
        // Signed in from the start (the revalidation order's user): the app builds its services on it.
        atStart { loadKoinModules(module(override = true) { single<ExternalLinkHandler> { SignedInSession } }) }
        shadowOf(Looper.getMainLooper()).idle()
        // The user allowed the camera when the capture asked for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The backend on its default port, which runs the identity services (the order service among them) on theirs. */
    private var gateway: LocalBackend? = null

    private fun startGateway(): LocalBackend {
        backend.stop()
        return LocalBackend().start().also { gateway = it }
    }

    @After
    fun tearDown() {
        backend.stop()
        gateway?.stop()
        stopKoin()
    }

    private lateinit var flowController: ActivityController<FragmentHolderActivity>

    private fun launchFor(orderId: String): FragmentHolderActivity {
        val koin = GlobalContext.get().koin
        val caller = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        koin.get<FeatureRegistrationService>().launch(caller, orderId)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(FeatureService.REQUEST_CODE, started.requestCode)
        flowController = Robolectric.buildActivity(FragmentHolderActivity::class.java, started.intent).setup()
        return flowController.get()
    }

    /** Runs the main looper (network callbacks) until [done] holds, a minute at most. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    /** Has the backend create an identity order for a card licence, as the app's identity steps do. */
    private fun createOrder(revalidation: Boolean): String {
        val creation = GlobalContext.get().koin.get<RegistrationRepository>()
            .createOrderId(revalidation, DriversLicenseType.PLASTIC).test()
        val deadline = System.currentTimeMillis() + 60_000
        while (creation.valueCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return creation.values().single().orderID
    }

    /** Picks the first country of the document step's list and goes on. */
    private fun FragmentHolderActivity.pickFirstCountry() {
        val countries = findViewById<RecyclerView>(R.id.country_recycle)
        countries.measure(0, 0)
        countries.layout(0, 0, 1000, 1000)
        countries.getChildAt(0).performClick()
        findViewById<View>(R.id.continue_button).performClick()
    }

    /** Waits for the question whether the user has the documents and answers yes. */
    private fun FragmentHolderActivity.confirmHavingTheDocuments() {
        runUntil { supportFragmentManager.findFragmentById(R.id.content) is HasDocumentsConfirmFragment }
        findViewById<CheckBox>(R.id.cbAgbStartIdent).isChecked = true
        findViewById<View>(R.id.continue_view).performClick()
    }

    /** Runs the main looper (splash delay, network callbacks) until the flow finishes. */
    private fun runUntilFinished(flow: Activity) {
        runUntil { flow.isFinishing }
        assertTrue("the flow ended", flow.isFinishing)
    }

    @Test
    fun anOrderIdentifiedBeforeComesBackAsAFailureTheAppReads() {
        val order = backend.addOrder("ORDER-0000000101", listOf(RequiredDocument(DocumentKind.PASSPORT, listOf(Country("DE")))))
        order.result = "fail"

        val flow = launchFor(order.orderId)
        // The retry limit comes from Remote Config (itm_ocr_retry_count).
        assertEquals(3, AutoIdSdk.getSdk().maxOcrAttempts)
        runUntilFinished(flow)

        val result = shadowOf(flow).resultIntent
        assertEquals(ResultStatus.FAIL, ItmResult.resultStatus(result))
        assertFalse(ItmResult.isSuccess(result) || ItmResult.isCancelled(result))
    }

    @Test
    fun anOpenOrderReachesTheDocumentStepWithTheRetryLimit() {
        val order = backend.addOrder("ORDER-0000000102", listOf(RequiredDocument(DocumentKind.ID_CARD, listOf(Country("DE")))))

        val flow = launchFor(order.orderId)
        // The document service authorizes the order's account and the document list is loaded:
        // the user is asked to confirm having the documents.
        val deadline = System.currentTimeMillis() + 60_000
        while (flow.supportFragmentManager.findFragmentById(R.id.content) !is HasDocumentsConfirmFragment
            && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        assertTrue(flow.supportFragmentManager.findFragmentById(R.id.content) is HasDocumentsConfirmFragment)
        // itm_ocr_retry_count (3) reached the document recognition of the order.
        assertEquals(3, (OcrManager.instance as OcrManager).maxOcrAttempts)
    }

    @Test
    fun theDocumentsQuestionAndItsInfoShowWords() {
        val order = backend.addOrder("ORDER-0000000106", listOf(RequiredDocument(DocumentKind.DRIVERS_LICENCE, listOf(Country("DE")))))
        val flow = launchFor(order.orderId)
        runUntil { flow.supportFragmentManager.findFragmentById(R.id.content) is HasDocumentsConfirmFragment }
        fun View.texts(): List<String> = when {
            visibility != View.VISIBLE -> emptyList()
            this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
            this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotEmpty() })
            else -> emptyList()
        }
        assertEquals(listOf("I accept the terms and the privacy policy", "Continue", "Which documents do I need?",
            "I accept the privacy policy", "I accept the terms and conditions"),
            flow.supportFragmentManager.findFragmentById(R.id.content)!!.requireView().texts())

        // The info tells which documents the order needs; its OK closes it.
        flow.findViewById<View>(R.id.infoStartIdent).performClick()
        val info = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Have your driving licence ready.", "OK"), info.window!!.decorView.texts())
        info.findViewById<View>(R.id.btnDialogInfo).performClick()
        assertFalse(info.isShowing)
    }

    @Test
    fun checkingTheBoxAfterTheRedPromptGivesTheTextsTheirColourBack() {
        val order = backend.addOrder("ORDER-0000000108", listOf(RequiredDocument(DocumentKind.ID_CARD, listOf(Country("DE")))))
        val flow = launchFor(order.orderId)
        runUntil { flow.supportFragmentManager.findFragmentById(R.id.content) is HasDocumentsConfirmFragment }
        // Continue without the box turns the texts red; checking the box then restores them.
        flow.findViewById<View>(R.id.continue_view).performClick()
        flow.findViewById<CheckBox>(R.id.cbAgbStartIdent).isChecked = true
        val textColour = flow.getColor(R.color.autoidColorTextSDK)
        assertEquals(textColour, flow.findViewById<TextView>(R.id.tvAgbStartIdent).currentTextColor)
        assertEquals(textColour, flow.findViewById<TextView>(R.id.tvDatenSchutz).currentTextColor)
    }

    @Test
    fun theFlowsMenuShowsEachOfItsEntries() {
        val order = backend.addOrder("ORDER-0000000107", listOf(RequiredDocument(DocumentKind.DRIVERS_LICENCE, listOf(Country("DE")))))
        val flow = launchFor(order.orderId)
        runUntil { flow.supportFragmentManager.findFragmentById(R.id.content) is HasDocumentsConfirmFragment }
        // The user swipes the menu open from the screen's end.
        flow.findViewById<DrawerLayout>(R.id.dl_drawer).openDrawer(Gravity.END, false)
        shadowOf(Looper.getMainLooper()).idle()
        val menu = flow.findViewById<RecyclerView>(R.id.menu_recycle)
        assertEquals(listOf("Terms and conditions", "Privacy", "Imprint", "Close"),
            (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() })
    }

    @Test
    fun aDocumentPhotoThatCannotBeUploadedEndsTheFlow() {
        val order = backend.addOrder("ORDER-0000000103", listOf(
            RequiredDocument(DocumentKind.CUSTOM, listOf(Country("DE")), label = "Residence card")))
        val flow = launchFor(order.orderId)
        fun shown() = flow.supportFragmentManager.findFragmentById(R.id.content)
        // The user has the documents, picks the custom document and its country.
        flow.confirmHavingTheDocuments()
        runUntil { shown() is SelectDocumentFragment }
        flow.findViewById<Spinner>(R.id.type_selection_spinner).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        flow.pickFirstCountry()
        runUntil { shown() is CameraFragment }

        // The document service is gone when the photo is taken.
        backend.stop()
        flow.findViewById<View>(R.id.custom_camera_take_picture).performClick()
        runUntilFinished(flow)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Fail uploading image"))
        // Handed back to the app instead of the flow's own upload failure screen.
        assertTrue(ItmResult.isCancelled(shadowOf(flow).resultIntent))
    }

    @Test
    fun theRevalidationOrderTheBackendCreatesIsTheOneTheFlowRuns() {
        val gateway = startGateway()
        try {
            val orderId = createOrder(revalidation = true)

            val created = gateway.revalidation.orders.single()
            assertEquals(orderId, created.orderId)
            assertEquals("REVALIDATION" to "PLASTIC", created.type to created.driversLicenseType)

            // The order service holds it with the licence to check: the flow asks for the licence.
            val flow = launchFor(orderId)
            flow.confirmHavingTheDocuments()
            runUntil { flow.supportFragmentManager.findFragmentById(R.id.content) is SelectDriveFragment }
            assertTrue(flow.supportFragmentManager.findFragmentById(R.id.content) is SelectDriveFragment)
        } finally {
            gateway.stop()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowPhotoCamera::class])
    fun aLicenceAndAnIdCardEachSendTheirOwnPhotosAndThePassedCheckReachesTheIdentityStep() {
        // The registration's order: the backend asks for the licence and an ID card or a passport.
        val gateway = startGateway()
        val order = gateway.autoIdent.order(createOrder(revalidation = false))!!
        val flow = launchFor(order.orderId)
        fun shown() = flow.supportFragmentManager.findFragmentById(R.id.content)
        // Photographs the front and the back, each accepted and uploaded.
        fun photographBothSides() {
            var camera: Any? = null
            repeat(2) {
                runUntil { shown().let { it is DocumentCameraFragment && it !== camera && it.isResumed } }
                camera = shown()
                flow.findViewById<View>(R.id.take_a_picture).performClick()
                runUntil { shown() is ConfirmImageFragment }
                flow.findViewById<View>(R.id.confirm_ok).performClick()
            }
        }
        flow.confirmHavingTheDocuments()

        // The licence first, then the ID card chosen on the document step.
        runUntil { shown() is SelectDriveFragment }
        flow.pickFirstCountry()
        photographBothSides()
        runUntil { shown() is SelectDocumentFragment }
        val types = flow.findViewById<Spinner>(R.id.type_selection_spinner)
        types.setSelection((0 until types.adapter.count).first { types.adapter.getItem(it).toString() == flow.getString(R.string.id_card) })
        shadowOf(Looper.getMainLooper()).idle()
        flow.pickFirstCountry()
        photographBothSides()
        runUntil { shown() is PreviewFaceFragment }
        flow.onLivenessDetectResult(ShadowPhotoCamera.photoFile(flow.cacheDir))
        // The sending screen shows while the data goes out; the flow then hands its success back.
        runUntilFinished(flow)

        val saved = order.saved!!
        assertTrue(saved["img_idFront"] != null && saved["img_idFront"] != saved["img_dlFront"])
        assertEquals(AutoIdentBackend.SUCCESS, order.result)
        assertTrue(ItmResult.isSuccess(shadowOf(flow).resultIntent))
        // The service reports the passed check to the backend: the registration's identity step.
        runUntil { gateway.account.registrationSteps["ITM_IDENTITY_VERIFICATION"] == "SUCCESS" }
        assertEquals("SUCCESS", gateway.account.registrationSteps["ITM_IDENTITY_VERIFICATION"])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [ShadowPhotoCamera::class])
    fun withoutTheCameraPermissionTheCaptureAsksForItBeforeOpeningTheCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val order = backend.addOrder("ORDER-0000000105", listOf(RequiredDocument(DocumentKind.DRIVERS_LICENCE, listOf(Country("DE")))))
        val flow = launchFor(order.orderId)
        fun shown() = flow.supportFragmentManager.findFragmentById(R.id.content)
        flow.confirmHavingTheDocuments()
        runUntil { shown() is SelectDriveFragment }
        flow.pickFirstCountry()
        runUntil { shown().let { it is DocumentCameraFragment && it.isResumed } }
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog shows instead of the camera: the photo button takes nothing.
        val dialog = shown()!!.childFragmentManager.fragments.single() as ComfirmDialog
        flow.findViewById<View>(R.id.take_a_picture).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is DocumentCameraFragment)
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(flow).lastRequestedPermission.requestedPermissions.toList())

        // Allowed in the system's dialog, which pauses the flow: back from it the camera takes the photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        flowController.pause().resume()
        flow.findViewById<View>(R.id.take_a_picture).performClick()
        runUntil { shown() is ConfirmImageFragment }
        assertTrue(shown() is ConfirmImageFragment)
    }
}

/** Robolectric's camera takes empty pictures: this one takes a JPEG, each in a shade of its own. */
@Implements(Camera::class)
class ShadowPhotoCamera : ShadowCamera() {
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        jpeg?.onPictureTaken(photo(), null)
    }

    companion object {
        private var taken = 0

        fun photo(): ByteArray {
            val shade = 40 + 30 * taken++
            val out = ByteArrayOutputStream()
            Bitmap.createBitmap(IntArray(320 * 200) { Color.rgb(shade, 60, 120) }, 320, 200, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, out)
            return out.toByteArray()
        }

        /** A photo on file (the selfie the liveness check leaves). */
        fun photoFile(dir: File): String = File(dir, "selfie.jpg").apply { writeBytes(photo()) }.path
    }
}
