package com.we.weshare.registration.signin

// The rest of WelcomeActivity: its snackbar and update prompt lines call members that no class has
// yet (PromoDialogs.shouldShowUpdatePrompt, UpdateDialogController.promptForUpdate, WelcomeViewModel's
// snackbarMessage and updateService, see WelcomeViewModel.2.kt). The promotion dialogs are in
// WelcomeActivity (optionsLiveData/selectionLiveData). The snackbar observer stood in onCreate after
// the promotion observers, the update prompt after bindToActivity; move them back there once those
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
