package de.valvidex.core.ui

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.NetworkCallbackImpl
import app.core.BaseSessionHolder
import app.core.NameOverrides
import com.we.weshare.R
import com.we.weshare.waitFor
import de.valvidex.ai.websocket.DocumentOrientation
import de.valvidex.ai.websocket.DocumentType
import de.valvidex.ai.websocket.ManualClassificationRequest
import de.valvidex.ai.websocket.SessionState
import de.valvidex.core.IDnowConfig
import de.valvidex.core.IDnowOrchestrator
import de.valvidex.core.IDnowResult
import de.valvidex.core.IDnowSDK
import de.valvidex.core.ui.consent.IDnowPrivacyActivity
import de.valvidex.core.ui.main.OcrResultFragment
import de.valvidex.localbackend.IdentityService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import de.valvidex.core.ui.main.OptionListFragment
import de.valvidex.ai.websocket.additionalDocument.UserInputField
import de.valvidex.core.ui.main.UserInputFragment

/**
 * The ident screen over the identity service stand-in, from the SDK's start to the listener's
 * result. The test stands in for the camera (it posts the captured images as the capture would)
 * and for the document choice; the OCR result and finish screens are the screen's own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IDnowActivityTest {

    private val service = IdentityService()
    private val results = mutableListOf<IDnowResult>()
    private val image = byteArrayOf(1, 2, 3)
    private lateinit var ident: IdentityService.Ident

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
        return Robolectric.buildActivity(IDnowActivity::class.java, shadowOf(consent).nextStartedActivity).setup().get()
    }

    private fun IDnowActivity.post(state: SessionState, payload: Any, next: SessionState) {
        IDnowOrchestrator.getInstance().postMessage(BaseSessionHolder(state, payload))
        waitFor { sessionState == next }
    }

    @Test
    fun identRunsFromStartIdentToFinished() {
        val screen = openIdentScreen()
        waitFor { screen.sessionState == SessionState.FRONT_SEGMENTATION }

        screen.post(SessionState.FRONT_SEGMENTATION, image, SessionState.FRONT_MANUAL_CLASSIFICATION)
        assertEquals(listOf("DE", "AT"), screen.documentOptions.keys.toList())
        screen.post(SessionState.FRONT_MANUAL_CLASSIFICATION,
            ManualClassificationRequest.Data("DE", DocumentType.PASSPORT, "2031-05-01", DocumentOrientation.UP), SessionState.FRONT_OCR)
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

    // The signing step: an ident whose client names a signing flow asks, after the identification,
    // for the phone number, the approvals and the code the SMS brought.

    private fun <T : Fragment> IDnowActivity.shown(type: Class<T>): T {
        waitFor { supportFragmentManager.findFragmentByTag(type.name)?.view != null }
        return type.cast(supportFragmentManager.findFragmentByTag(type.name))!!
    }

    /** The signing terms' start, then the identification up to the signing step's number screen. */
    private fun openSigningStep(): IDnowActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IDnowSDK.getInstance().initialize(host, IDnowConfig.Builder.getInstance().withLanguage("en").build())
        ident = service.addIdent("weshare").apply { signingFlow = "QES_ONLY" }
        IDnowSDK.getInstance().startIdent(ident.token) { results += it }
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val terms = Robolectric.buildActivity(IDnowQesTermsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        terms.findViewById<View>(R.id.checkScreenDocumentHeader).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        terms.findViewById<View>(R.id.buttonStartIdent).performClick()
        shadowOf(terms.application).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(IDnowActivity::class.java, shadowOf(terms).nextStartedActivity).setup().get()
        screen.readPassport(SessionState.FACE_FRONTAL_IMAGE_VERIFICATION)
        screen.post(SessionState.FACE_FRONTAL_IMAGE_VERIFICATION, image, SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION)
        screen.post(SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION, image, SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION)
        screen.post(SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION, image, SessionState.FACE_COMPARISON)
        screen.post(SessionState.FACE_COMPARISON, image, SessionState.ESIGNING_INPUT_MOBILE_NUMBER)
        // A passed face comparison stays on screen for 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        return screen
    }

    /** A passport's front through the session up to its confirmed read, then the [next] state. */
    private fun IDnowActivity.readPassport(next: SessionState) {
        waitFor { sessionState == SessionState.FRONT_SEGMENTATION }
        post(SessionState.FRONT_SEGMENTATION, image, SessionState.FRONT_MANUAL_CLASSIFICATION)
        post(SessionState.FRONT_MANUAL_CLASSIFICATION,
            ManualClassificationRequest.Data("DE", DocumentType.PASSPORT, "2031-05-01", DocumentOrientation.UP), SessionState.FRONT_OCR)
        post(SessionState.FRONT_OCR, image, SessionState.OCR_CONFIRMATION)
        sendConfirmation(true)
        waitFor { sessionState == next }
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
        sign.signButton.performClick()
        waitFor { screen.sessionState == SessionState.FINISHED }

        // The signature submitted screen; its finish hands FINISHED to the listener.
        waitFor { screen.findViewById<View>(R.id.finish_btn) != null }
        assertEquals(listOf<IDnowResult>(), results)
        screen.findViewById<View>(R.id.finish_btn).performClick()
        assertEquals(listOf(IDnowResult.IDnowStatusCode.FINISHED), results.map { it.statusCode })
        assertTrue(screen.isFinishing)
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

    @Test
    fun userInputOfTheAdditionalDocumentSendsTheTypedAndPickedValues() {
        val screen = openIdentScreen()
        ident.additionalDocument = "PROOF_OF_ADDRESS"
        ident.userInputFields = listOf(UserInputField("street", "street", false, null),
            UserInputField("country", "country", true, listOf(UserInputField.Option("Germany", "DE"), UserInputField.Option("Austria", "AT"))))
        screen.readPassport(SessionState.ADDITIONAL)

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
}
