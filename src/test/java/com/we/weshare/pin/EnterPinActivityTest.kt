package com.we.weshare.pin

import com.we.weshare.signInAgainst
import android.app.Activity
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import app.core.PinEntryViewModel
import app.core.PinOnboardingStep
import app.core.PinRepository
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.SharedPreferenceService
import app.core.TextResource
import com.we.weshare.R
import com.we.weshare.SignedInSession
import com.we.weshare.localbackend.LocalBackend
import com.we.weshare.pin.enter.EnterPinActivity
import com.we.weshare.waitFor
import io.reactivex.plugins.RxJavaPlugins
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/**
 * The app starts as on a phone; the PIN entry screen (opened by its intent here; the renting sheet
 * and the personal data open it) sends what is typed into its PIN field to the local backend. The
 * device here cannot authenticate with a fingerprint unless a test says so; else no fingerprint
 * offer or prompt follows.
 */
@RunWith(RobolectricTestRunner::class)
class EnterPinActivityTest {

    private val backend = LocalBackend(0).start()

    private val session = SignedInSession

    private val koin get() = GlobalContext.get().koin

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        signInAgainst(backend, session)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.setErrorHandler(null)
        stopKoin()
        backend.stop()
    }

    private fun typePin(reason: PinOnboardingStep, pin: String): EnterPinActivity {
        val intent = EnterPinActivity.createIntent(RuntimeEnvironment.getApplication(), reason, false)
        val activity = Robolectric.buildActivity(EnterPinActivity::class.java, intent).setup().get()
        activity.binding.pinInput.setText(pin)
        // The backend's answer either closes the screen or shows the error.
        waitFor { activity.isFinishing || activity.viewModel.errorVisible.value == true }
        // The binding shows the answer at its next frame.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        return activity
    }

    @Test
    fun aCreatedPinIsStoredByTheBackendAndVerifiedAgainLaterAWrongOneShowsTheError() {
        val created = typePin(PinOnboardingStep.CREATE_PIN, "4711")
        assertEquals("4711", backend.account.pin)
        assertTrue(created.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(created).resultCode)

        val wrong = typePin(PinOnboardingStep.ENABLE_FINGERPRINT, "1234")
        assertFalse(wrong.isFinishing)
        assertEquals(View.VISIBLE, wrong.binding.message.visibility)
        assertEquals(wrong.getString(R.string.pin_error), wrong.binding.message.text.toString())

        val right = typePin(PinOnboardingStep.ENABLE_FINGERPRINT, "4711")
        assertTrue(right.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(right).resultCode)
    }

    /**
     * Where the phone can authenticate, the right PIN goes on to the fingerprint prompt, with a key
     * made in the phone's key store; the accepted fingerprint keeps the PIN encrypted for it.
     */
    @Test
    fun theRightPinIsKeptForTheFingerprintTheUserGives() {
        val context = RuntimeEnvironment.getApplication()
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        backend.account.pin = "4711"
        val intent = EnterPinActivity.createIntent(context, PinOnboardingStep.ENABLE_FINGERPRINT, false)
        val screen = Robolectric.buildActivity(EnterPinActivity::class.java, intent).setup().get()
        screen.binding.pinInput.setText("4711")
        waitFor { ShadowBiometricPrompt.getCurrentPrompt() != null }

        // The phone accepts the fingerprint: the prompt hands the cipher it was given back to the app.
        val prompt = ViewModelProvider(screen).get(BiometricViewModel::class.java)
        fun <T> call(name: String) = BiometricViewModel::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(prompt) as T
        val accepted = BiometricPrompt.AuthenticationResult::class.java
            .getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.java).apply { isAccessible = true }
            .newInstance(call("getCryptoObject"), BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        call<BiometricPrompt.AuthenticationCallback>("getClientCallback").onAuthenticationSucceeded(accepted)
        waitFor { screen.isFinishing }
        assertTrue(koin.get<PinRepository>().hasBiometricPin())
    }

    /**
     * The first failure to encrypt the checked PIN drops the user-authentication requirement of the
     * key and checks the PIN again; a second failure shows the general error.
     */
    @Test
    fun encryptingThePinIsRetriedOnceWithoutUserAuthentication() {
        backend.account.pin = "4711"
        val viewModel = koin.get<PinEntryViewModel> { parametersOf(PinOnboardingStep.ENABLE_FINGERPRINT) }
        viewModel.submitPin("4711")
        waitFor { viewModel.loading.value == false }
        val preferences = koin.get<SharedPreferenceService>()

        viewModel.onEncryptionError(IllegalStateException("key needs authentication"))
        waitFor { viewModel.loading.value == false }
        assertFalse(preferences.getBoolean("KEY_USER_AUTHENTICATION_REQUIRED", true))
        assertEquals(null, viewModel.messageResource.value)

        viewModel.onEncryptionError(IllegalStateException("still failing"))
        assertEquals(TextResource.Resource(R.string.error_message, emptyList()), viewModel.messageResource.value)
    }

    /**
     * The system reports a network on a thread of its own; the error shown for a wrong PIN is
     * hidden, and nothing fails.
     */
    @Test
    fun aNetworkReportedOnAnotherThreadHidesTheError() {
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        backend.account.pin = "4711"
        val screen = typePin(PinOnboardingStep.ENABLE_FINGERPRINT, "1234")
        val connectivity = screen.getSystemService(ConnectivityManager::class.java)
        thread { shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) } }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(false, screen.viewModel.errorVisible.value)
    }
}
