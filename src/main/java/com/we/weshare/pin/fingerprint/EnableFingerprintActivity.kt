/*
 * Lets the user turn on fingerprint unlock during onboarding by encrypting the PIN from the launch
 * intent with the biometrically authenticated cipher, then storing the ciphertext and IV. Koin
 * builds the view model from the PIN and OnboardingFlow extras, and EnableFingerprintEffectHandler
 * reacts to the unlockState LiveData. A successful encryption, or any error code other than 5, 10
 * and 13, calls routeOnboarding. Unlike EnterPinActivity, there is no SDK version check before
 * encrypting.
 */
package com.we.weshare.pin.fingerprint

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityEnableFingerprintBinding
import app.core.AppSession
import app.core.BiometricAuthenticator
import app.core.EnableFingerprintEffectHandler
import app.core.OnboardingFlow
import app.core.PinEncryptionViewModel
import app.core.AnalyticsKeys
import app.core.TrackingService
import app.core.observeActivityLiveData
import app.core.setupCollapsingToolbar
import app.core.slideInRight
import com.we.weshare.R
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EnableFingerprintActivity : AppCompatActivity(), BiometricAuthenticator.Callback {
    private lateinit var binding: ActivityEnableFingerprintBinding
    val viewModel by viewModel<PinEncryptionViewModel> {
        // Returns null if the extra is absent.
        val pin = intent.getStringExtra("KEY_PIN")
        // If the extra is missing, the cast to the non-null OnboardingFlow type throws.
        val flow = intent.getParcelableExtra<Parcelable>("KEY_ONBOARDING_FLOW") as OnboardingFlow
        parametersOf(pin, flow)
    }
    /**
     * Receives this activity, which implements BiometricAuthenticator.Callback.
     */
    val pinAuthResolver by inject<BiometricAuthenticator> { parametersOf(this) }
    private val trackerResolver by inject<TrackingService>()
    val settingsResolver by inject<AppSession>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityEnableFingerprintBinding>(this, R.layout.activity_enable_fingerprint).apply {
            lifecycleOwner = this@EnableFingerprintActivity
            // binds the view model variable of the layout
            setVariable(4, this@EnableFingerprintActivity.viewModel)
        }
        slideInRight()
        setupCollapsingToolbar(binding.appBar)
        observeActivityLiveData(viewModel.unlockState, EnableFingerprintEffectHandler(this))
    }

    override fun onAuthError(errorCode: Int) {
        // Any error other than codes 5, 10 and 13 completes the setup
        if (errorCode != 5 && errorCode != 10 && errorCode != 13) {
            // Onboarding continues without storing any encrypted PIN.
            viewModel.routeOnboarding()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return to this screen.
        trackerResolver.showDialog(this, AnalyticsKeys.ActivateFingerprint)
    }

    override fun onAuthSucceeded(cipher: Cipher) {
        // Encrypts the pin with the authenticated cipher and stores it with its IV
        try {
            val pin = viewModel.pin
            // Uses the device's default charset, so the encrypted bytes depend on that platform
            // setting.
            val encryptedPin = cipher.doFinal(pin.toByteArray(Charset.defaultCharset()))
            viewModel.pinRepository.setEncryptedPin(encryptedPin)
            viewModel.pinRepository.setIv(cipher.iv)
            // Onboarding advances only after both the ciphertext and the IV are stored.
            viewModel.routeOnboarding()
        } catch (e: IllegalBlockSizeException) {
            // Both exception types go to onEncryptError, and onboarding does not advance.
            viewModel.onEncryptError(e)
        } catch (e: IllegalStateException) {
            viewModel.onEncryptError(e)
        }
    }
}
