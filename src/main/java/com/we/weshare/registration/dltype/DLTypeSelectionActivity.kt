/*
 * Shows a Compose driver-licence-type sheet whose view model is built with a revalidation flag
 * read from the launching intent, false when the extra is absent. After setting the content, the
 * activity attaches a snack-bar helper to its root view, plays a slide-in transition, binds itself
 * as observer host and listens for view-model events. A GoToIdentityVerification event opens
 * either the normal or the revalidation identity-verification flow through the session, then
 * closes this screen. All other events are ignored.
 */
package com.we.weshare.registration.dltype

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.core.ActivityObserverHost
import app.core.AppSession
import app.core.AppTheme
import app.core.slideInLeft
import app.core.slideInRight
import app.core.DriverLicenseMenuViewModel
import app.core.DriverLicenseTypeSheet
import app.core.SnackBarHost
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DLTypeSelectionActivity : AppCompatActivity(), ActivityObserverHost {
    /**
     * The flag is passed as a Koin parameter, so the view model is constructed with it on first
     * access.
     */
    override val viewModel: DriverLicenseMenuViewModel by viewModel {
        parametersOf(intent.getBooleanExtra(EXTRA_IS_IN_DL_REVALIDATION, DEFAULT_VALUE))
    }
    override val state: AppSession by inject()

    private val snackBarHost: SnackBarHost by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                // The same extra is read again for the sheet with the same default, so the sheet
                // and the view model agree on the flag.
                DriverLicenseTypeSheet(
                    intent.getBooleanExtra(EXTRA_IS_IN_DL_REVALIDATION, DEFAULT_VALUE),
                    viewModel,
                    onDismiss = {
                        onBackPressed()
                    }
                )
            }
        }

        // setup snack-bar container
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarHost,
                window,
                window.decorView.rootView,
                resources,
                true
            )
        )

        slideInRight()

        bindToActivity(this)
        viewModel.events.observe(this) { ev -> onViewModelState(ev) }
    }

    /**
     * Every finish through this override plays the slide-in-left transition after the activity is
     * marked as finishing.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    private fun onViewModelState(ev: DriverLicenseMenuViewModel.DriverLicenseMenuEvent) = when (ev) {
        is DriverLicenseMenuViewModel.DriverLicenseMenuEvent.GoToIdentityVerification -> {
            if (ev.isInDLRevalidation)
                state.openIdentityVerificationRevalidation(context = this, ev.dlType)
            else
                state.openIdentityVerification(
                    context = this,
                    ev.dlType,
                )
            // Calls the parent finish directly and then plays the same left transition that the
            // override would.
            super.finish()
            slideInLeft()
        }
        else -> Unit
    }

    /**
     * Intent key and fallback for the revalidation flag, where a missing extra means the screen is
     * not in revalidation.
     */
    private companion object {
        private const val EXTRA_IS_IN_DL_REVALIDATION = "is_in_dl_revalidation"
        private const val DEFAULT_VALUE = false
    }
}
