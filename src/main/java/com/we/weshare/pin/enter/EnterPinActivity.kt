/*
 * Collects a PIN and, when biometric authentication succeeds on API 23 or later, encrypts the view
 * model's pending PIN with the authenticated cipher and saves the ciphertext and IV through its
 * PIN repository. Callers build the launch intent with createIntent, and the activity reads back
 * its two extras to configure the view model and the toolbar icon. The navigationEvents LiveData
 * connects the parts: authentication errors post Error, successful encryption posts Close, and
 * EnterPinEffectHandler reacts to both. While the view model reports submitting, back and up
 * navigation are ignored.
 */
package com.we.weshare.pin.enter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.core.ActivityEnterPinBinding
import app.core.ActivityObserver
import app.core.AppSession
import app.core.BiometricAuthenticator
import app.core.EnterPinEffectHandler
import app.core.SnackBarHost
import app.core.PinCancelCallback
import app.core.PinEnteredListener
import app.core.PinEntryViewModel
import app.core.PinOnboardingStep
import app.core.observeActivityLiveData
import app.core.setupCollapsingToolbar
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EnterPinActivity : AppCompatActivity(), BiometricAuthenticator.Callback {
    companion object {
        /**
         * The extra keys written here must match the strings read in the viewModel initializer and
         * in onCreate.
         */
        fun createIntent(context: Context, pinAuthenticationReason: PinOnboardingStep, useBackArrow: Boolean): Intent =
            Intent(context, EnterPinActivity::class.java).apply {
                putExtra("PIN_AUTHENTICATION_REASON", pinAuthenticationReason)
                putExtra("USE_BACK_ARROW", useBackArrow)
            }
    }

    /**
     * Resolved lazily on first access, after the intent is set; a missing reason extra reaches
     * Koin as a null parameter.
     */
    val viewModel by inject<PinEntryViewModel> {
        parametersOf(intent.getSerializableExtra("PIN_AUTHENTICATION_REASON"))
    }
    /**
     * Receives this activity, which implements BiometricAuthenticator.Callback.
     */
    val pinAuthenticator by inject<BiometricAuthenticator> { parametersOf(this) }
    val settings by inject<AppSession>()
    private val sessionStore by inject<SnackBarHost>()

    override fun onAuthError(errorCode: Int) {
        // Every error code posts the same Error event, unlike EnableFingerprintActivity, which
        // filters codes.
        viewModel.navigationEvents.setValue(PinEntryViewModel.PinEvent.Error)
    }

    lateinit var binding: ActivityEnterPinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityEnterPinBinding>(this, R.layout.activity_enter_pin).apply {
            lifecycleOwner = this@EnterPinActivity
            // binds the view model variable of the layout
            setVariable(4, this@EnterPinActivity.viewModel)
        }

        // The extra defaults to false, so without it the layout's own navigation icon stays.
        if (intent.getBooleanExtra("USE_BACK_ARROW", false)) {
            binding.appBar.setNavIcon(R.drawable.ic_arrow_left)
        }

        viewModel.errorVisible.observe(this, ActivityObserver(this, 15))
        observeActivityLiveData(viewModel.navigationEvents, EnterPinEffectHandler(this))

        binding.pinInput.apply {
            cancelCallback = PinCancelCallback(this@EnterPinActivity)
            setOnPinEnteredListener(PinEnteredListener(this@EnterPinActivity, binding, 10))
        }
        lifecycle.addObserver(SnackBarContextHelper(sessionStore, window, binding.container, resources))
        slideInRight()
        setupCollapsingToolbar(binding.appBar)
    }

    override fun onStart() {
        binding.pinInput.requestFocus()
        super.onStart()
    }

    override fun onBackPressed() {
        // Back presses are dropped during submission so the screen cannot close mid-request.
        if (viewModel.submitting) return
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish to hide the keyboard, then plays slideInLeft as the exit
        // counterpart of slideInRight in onCreate.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        slideInLeft()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns true even when ignored, so up navigation is reported as handled and nothing else
        // acts on it.
        if (viewModel.submitting) return true
        finish()
        return true
    }

    override fun onAuthSucceeded(cipher: Cipher) {
        // Below API 23 the callback does nothing and posts no event.
        if (Build.VERSION.SDK_INT >= 23) {
            // Encrypts the entered pin with the authenticated cipher and stores it with its IV
            try {
                // A null pendingPin throws NullPointerException, which neither catch block
                // handles.
                val pin = viewModel.pendingPin!!
                // Uses the device's default charset, so the encrypted bytes depend on that
                // platform setting.
                val encryptedPin = cipher.doFinal(pin.toByteArray(Charset.defaultCharset()))
                viewModel.pinRepository.setEncryptedPin(encryptedPin)
                viewModel.pinRepository.setIv(cipher.iv)
                // Close is posted only after both the ciphertext and the IV are stored.
                viewModel.navigationEvents.setValue(PinEntryViewModel.PinEvent.Close)
            } catch (e: IllegalBlockSizeException) {
                // Both exception types go to the same handler, and no Close event is posted.
                viewModel.onEncryptionError(e)
            } catch (e: IllegalStateException) {
                viewModel.onEncryptionError(e)
            }
        }
    }
}
