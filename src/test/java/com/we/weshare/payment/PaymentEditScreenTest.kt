package com.we.weshare.payment

import com.we.weshare.signInAgainst
import com.we.weshare.waitFor
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.core.ExternalLinkHandler
import app.core.FeatureConfigService
import app.core.Money
import app.core.RemoteConfigKey
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.payment.paymentedit.PaymentEditActivity
import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity
import com.we.weshare.payment.ui.PaymentBottomSheetFragment
import io.reactivex.plugins.RxJavaPlugins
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The app starts as on a phone and a user is signed in; the payment edit screen (its caller, the
 * profile menu, is not in the build: opened by its intent) prompts for a payment method with the
 * bottom sheet, and the Adyen drop-in's result (request code 529) becomes the screen's message.
 * The registration's payment step (PaymentValidationActivity, adyenPaymentVerification; opened by
 * the identity step, see ItmActivityTest; here by its intent) shares the view model.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentEditScreenTest {

    private val backend = LocalBackend(0).start()

    @Before
    fun setUp() {
        signInAgainst(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }


    private fun openScreen() = Robolectric.buildActivity(PaymentEditActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private val PaymentEditActivity.message get() = findViewById<TextView>(R.id.message).text.toString()

    /** The drop-in's activity result, as Adyen's drop-in hands it back. */
    private fun PaymentEditActivity.dropInResult(resultCode: Int, data: Intent) {
        PaymentEditActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(this, 529, resultCode, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun thePromptOffersThePaymentOptionsAndAChosenOneAsksTheBackendForItsMethods() {
        val activity = openScreen()
        assertEquals(activity.getString(R.string.registration_add_payment_prompt), activity.message)
        val sheet = activity.supportFragmentManager.fragments.single() as PaymentBottomSheetFragment

        // The backend's methods come back; the drop-in's client key is the vault's native key,
        // which is not here: the launch stops there, before the drop-in opens.
        val failures = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        try {
            sheet.requireView().findViewById<View>(R.id.payment_credit_card).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.supportFragmentManager.fragments.none { it.isVisible })
            waitFor { failures.isNotEmpty() }
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue(failures.single().cause is UnsatisfiedLinkError)
    }

    @Test
    fun aDropInCancelledByTheUserShowsTheErrorWithARetry() {
        val activity = openScreen()
        activity.dropInResult(Activity.RESULT_CANCELED, Intent().putExtra("error_reason", "Canceled by user"))
        assertEquals(activity.getString(R.string.registration_add_payment_error), activity.message)
        assertFalse(activity.findViewById<View>(R.id.progress).isShown)
    }

    @Test
    fun anAuthorisedDropInResultShowsThePaymentMethodAdded() {
        val activity = openScreen()
        activity.dropInResult(Activity.RESULT_OK, Intent().putExtra("payment_result", "Authorised"))
        assertEquals(activity.getString(R.string.registration_add_payment_success), activity.message)
    }

    private fun openStep() = Robolectric.buildActivity(PaymentValidationActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private val PaymentValidationActivity.message get() = findViewById<TextView>(R.id.message).text.toString()

    private fun PaymentValidationActivity.result(requestCode: Int, resultCode: Int, data: Intent) {
        PaymentValidationActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(this, requestCode, resultCode, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theDropInStartedFromThePaymentStepComesBackUnpaidAndTheStepShowsItAndStays() {
        val activity = openStep()
        val failures = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { failures += it }
        try {
            // The Adyen option (as the sheet calls it): the backend's payment methods load, then
            // the drop-in's client key (the vault's native key) is not here: the drop-in opens nothing.
            activity.onAdyenSelected()
            waitFor { failures.isNotEmpty() }
        } finally {
            RxJavaPlugins.reset()
        }
        assertTrue(failures.single().cause is UnsatisfiedLinkError)

        // The drop-in closes without a payment: the step checks it and shows the error to retry.
        activity.result(529, Activity.RESULT_CANCELED, Intent())
        assertEquals(activity.getString(R.string.registration_add_payment_error), activity.message)
        assertFalse(activity.findViewById<View>(R.id.progress).isShown)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aPromotionRedeemedFromThePaymentStepShowsItsAmountInItsCurrency() {
        val activity = openStep()
        activity.result(123, 123, Intent().putExtra("EXTRA_PROMOTION", Money(10.0, "EUR")))
        assertTrue(activity.message, activity.message.matches(Regex("(€\\s?10[.,]00|10[.,]00\\s?€) have been added to your credits\\.")))
    }
}
