package com.we.weshare.registration.signin

// The rest of WelcomeActivity: its promotion dialog and update prompt lines call members that no
// class has yet (PromoDialogs.show and shouldShowUpdatePrompt, UpdateDialogController.promptForUpdate,
// WelcomeViewModel's promotion, snackbarMessage and updateService, see WelcomeViewModel.2.kt).
// They stood in onCreate between the uiEvents observer's slide-in and bindToActivity (the first
// two observers), and after bindToActivity (the update prompt); move them back there once those
// members are in the build.

import androidx.appcompat.app.AppCompatActivity
import app.core.PromoDialogs
import app.core.SnackBarHost
import app.core.UpdateDialogController
import org.koin.android.ext.android.inject

class WelcomeActivity : AppCompatActivity() {
    val preferences: PromoDialogs by inject()
    private val analytics: UpdateDialogController by inject()
    private val snackBarHelper: SnackBarHost by inject()

    fun onCreate() {
        viewModel.promotion.observe(this, { promotion ->
            preferences.show(this, promotion)
        })
        viewModel.snackbarMessage.observe(this, { message ->
            snackBarHelper.show(message)
        })
        viewModel.updateService.updateAvailability().observe(this, { update ->
            if (preferences.shouldShowUpdatePrompt && update) {
                analytics.promptForUpdate()
            }
        })
    }
}
