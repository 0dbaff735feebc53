/*
 * Shows the driver licence revalidation check screen in Compose with a closable app bar and reacts
 * to view states from the view model. The view model receives the is_from_video_call extra, which
 * decides which cancel event the close button tracks. Navigate states go to the injected
 * TrackingService's showDialog with the scan or video-call key. Exit states finish the activity
 * with a slide animation.
 */
package com.we.weshare.dlrevalidation.ui.checkingdocuments

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.core.ActivityObserverHost
import app.core.AnalyticsKeys
import app.core.TrackingEvent as AnalyticsEvents
import app.core.AppSession
import app.core.Scaffold as AppScaffold
import app.core.CheckingDocumentsViewModel
import app.core.TrackingService
import app.core.showCloseAppBar
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DLRevalidationCheckingDocumentsActivity : AppCompatActivity(), ActivityObserverHost {

    /**
     * A missing extra counts as false, so close then tracks the scan cancel event.
     */
    override val viewModel: CheckingDocumentsViewModel by viewModel(){
        parametersOf(intent.getBooleanExtra("is_from_video_call",false))
    }

    override val state: AppSession by inject()

    private val navigator by inject<TrackingService>()

    /**
     * Every finish routed through this override, such as one from back, is followed by the
     * slide-in-left transition.
     */
    override fun finish() {
        super.finish()

        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                // Close tracks the video-call or scan cancel event depending on isVideoCall, then
                // goes through onBackPressed rather than finishing directly.
                showCloseAppBar(
                    titleResId = R.string.driver_license_revalidation_check_title,
                    subTitleResId = R.string.driver_license_revalidation_check_description,
                    onCloseClicked = {
                        if (viewModel.isVideoCall)
                            viewModel.trackingService.track(
                                AnalyticsEvents.CancelDlRevVideocallCheckTap,
                                AnalyticsKeys.DriverLicenseRevalidationVideocallCheck
                            )
                        else
                            viewModel.trackingService.track(
                                AnalyticsEvents.CancelDlRevScanCheckTap,
                                AnalyticsKeys.DriverLicenseRevalidationScanCheck
                            )
                        onBackPressed()
                    }, menuDelegate = viewModel
                )
            }

        }

        slideInRight()

        // With the activity as lifecycle owner, states are delivered only while it is at least
        // started.
        viewModel.viewState.observe(this) { viewState ->
            handleViewState(viewState)
        }

        bindToActivity(this)
    }

    private fun handleViewState(viewState: CheckingDocumentsViewModel.ViewState) {
        when (viewState) {
            // The navigate states only track the matching screen; no activity is
            // started here.
            CheckingDocumentsViewModel.ViewState.NavigateToDocuments -> {
                navigator.showDialog(
                    this,
                    AnalyticsKeys.DriverLicenseRevalidationScanCheck
                )
            }

            CheckingDocumentsViewModel.ViewState.NavigateToVideo -> {
                navigator.showDialog(
                    this,
                    AnalyticsKeys.DriverLicenseRevalidationVideocallCheck
                )
            }

            CheckingDocumentsViewModel.ViewState.ExitWithCleanup -> {
                // The session takes the user back to the map before the activity finishes.
                state.dismiss(this)

                // Calling super.finish skips the override, so slideInLeft runs once here rather
                // than twice.
                super.finish()

                slideInLeft()
            }

            CheckingDocumentsViewModel.ViewState.Close -> {
                // Same as above: bypassing the override keeps the exit transition from playing
                // twice.
                super.finish()

                slideInLeft()
            }
        }
    }
}
