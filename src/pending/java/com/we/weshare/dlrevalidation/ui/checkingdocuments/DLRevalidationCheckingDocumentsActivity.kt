package com.we.weshare.dlrevalidation.ui.checkingdocuments

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.core.ActivityObserverHost
import app.core.AnalyticsEvents
import app.core.AppSession
import app.core.AppScaffold
import app.core.AppUtils
import app.core.CheckingDocumentsViewModel
import app.core.ScreenRoute
import app.core.TrackingScreen
import app.core.TrackingService
import app.core.showCloseAppBar
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DLRevalidationCheckingDocumentsActivity : AppCompatActivity(), ActivityObserverHost {

    /**
     * Without the extra, isVideoCall is false.
     */
    override val viewModel: CheckingDocumentsViewModel by viewModel(){
        parametersOf(intent.getBooleanExtra("is_from_video_call",false))
    }

    override val router: AppSession by inject()

    private val navigator by inject<TrackingService>()

    override fun finish() {
        super.finish()

        AppUtils.slideInLeft(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppScaffold {
                // A close tap first logs the cancel event for the current flow, videocall or scan
                // as chosen by isVideoCall, then goes back.
                showCloseAppBar(
                    titleRes = R.string.driver_license_revalidation_check_title,
                    descRes = R.string.driver_license_revalidation_check_description,
                    onClick = {
                        if (viewModel.isVideoCall)
                            viewModel.caseId.trackEvent(
                                AnalyticsEvents.CancelDlRevVideocallCheckTap,
                                ScreenRoute.DriverLicenseRevalidationVideocallCheck
                            )
                        else
                            viewModel.caseId.trackEvent(
                                AnalyticsEvents.CancelDlRevScanCheckTap,
                                ScreenRoute.DriverLicenseRevalidationScanCheck
                            )
                        onBackPressed()
                    }, onHelpClicked = viewModel
                )
            }

        }

        AppUtils.slideInRight(this)

        // The observer follows this activity's lifecycle, so view states are delivered only while
        // it is started.
        viewModel.viewState.observe(this) { viewState ->
            handleViewState(viewState)
        }

        ActivityObserverHost.Binder.bindToActivity(this, this)
    }

    private fun handleViewState(viewState: CheckingDocumentsViewModel.ViewState) {
        when (viewState) {
            // The navigate states only call trackScreen with the matching screen; no activity is
            // started here.
            CheckingDocumentsViewModel.ViewState.NavigateToDocuments -> {
                navigator.trackScreen(
                    this,
                    TrackingScreen.DLRevalidationCheckingDocuments
                )
            }

            CheckingDocumentsViewModel.ViewState.NavigateToVideo -> {
                navigator.trackScreen(
                    this,
                    TrackingScreen.DLRevalidationCheckingVideo
                )
            }

            CheckingDocumentsViewModel.ViewState.ExitWithCleanup -> {
                // The session is cleared before the activity finishes.
                router.clearSession(this)

                // Calls super.finish and then slideInLeft, which is the same sequence the finish
                // override runs.
                super.finish()

                AppUtils.slideInLeft(this)
            }

            CheckingDocumentsViewModel.ViewState.Close -> {
                super.finish()

                AppUtils.slideInLeft(this)
            }
        }
    }
}
