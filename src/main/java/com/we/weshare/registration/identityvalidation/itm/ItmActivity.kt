/*
 * Shows a full-screen loading view with a close bar while an external identity validation flow
 * runs, and turns that flow's result into step events on the driver's license view model. onCreate
 * sets the Compose content, registers the activity as observer host and connects stepEvents to
 * ItmStepObserver, so every ValidationStatus posted in onActivityResult reaches that observer. The
 * view model is created lazily with the "dl_type" extra, so the intent must carry that extra
 * before the first access. The session and view model are exposed through the ActivityObserverHost
 * properties.
 */
package com.we.weshare.registration.identityvalidation.itm

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.core.ActivityObserverHost
import app.core.AppLogger2
import app.core.AppSession
import app.core.AppTheme
import app.core.CloseBar
import app.core.DriversLicenseViewModel
import app.core.FeatureRegistrationService
import app.core.ItmResult
import app.core.ItmStepObserver
import app.core.ProgressAnimation
import app.core.ValidationStatus
import app.core.getDimensions
import app.core.observeActivityLiveData
import app.core.slideInLeft
import app.core.slideInRight
import com.we.weshare.R
import com.we.weshare.account.data.RegistrationStepStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ItmActivity : AppCompatActivity(), ActivityObserverHost {
    /**
     * Created on first access. The serializable "dl_type" extra is passed as the view model's
     * parameter, and it is null when the intent lacks that extra.
     */
    private val driversLicenseViewModel: DriversLicenseViewModel by lazy() {
        getViewModel { parametersOf(intent.getSerializableExtra("dl_type")) }
    }

    private val session: AppSession by inject()
    val registrationService: FeatureRegistrationService by inject()

    override val state: AppSession
        get() = session

    override val viewModel: DriversLicenseViewModel
        get() = driversLicenseViewModel

    /**
     * Adds the slide-left exit animation after closing, so the close bar and any other finish call
     * animate the same way.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                ComposeScreen()
            }
        }
        slideInRight()
        bindToActivity(this)
        // Registered after bindToActivity, so step events are observed only once the activity is
        // bound as host.
        observeActivityLiveData(viewModel.stepEvents, ItmStepObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the ITM identity validation flow
        if (requestCode == 1226) {
            // Logs both the raw result code and the status parsed from the returned intent before
            // deciding the outcome.
            AppLogger2.debug("resultCode=$resultCode, resultStatus=${ItmResult.resultStatus(data)}")
            when {
                // Success refreshes the registration state and the account before reading the
                // registration steps.
                ItmResult.isSuccess(data) -> {
                    viewModel.identityValidationService.registrationState.refresh()
                    viewModel.accountService.refresh()
                    // This reads the LiveData's current value, which can be null. A null value
                    // does not equal NOT_STARTED, so it falls through to Done.
                    val registrationSteps = viewModel.accountService.getRegistrationSteps().value
                    // If the payment verification step is NOT_STARTED, Idle is posted instead of
                    // Done. Any other status posts Done.
                    if (registrationSteps?.adyenPaymentVerification == RegistrationStepStatus.NOT_STARTED) {
                        viewModel.stepEvents.setValue(ValidationStatus.Idle)
                    } else {
                        viewModel.stepEvents.setValue(ValidationStatus.Done)
                    }
                }

                // Cancelling runs the same close sequence as the finish override, so no step event
                // is posted.
                ItmResult.isCancelled(data) -> {
                    super.finish()
                    slideInLeft()
                }
                else -> {
                    // Any other result shows the generic error and still posts Done, so the
                    // observer moves on as it does after a success.
                    viewModel.notificationManager.showMessageResource(R.string.error_message)
                    viewModel.stepEvents.setValue(ValidationStatus.Done)
                }
            }
        }
    }

    @Composable
    fun ComposeScreen() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CloseBar(
                content = { Icon(Icons.Filled.Close, contentDescription = "Close") },
                onClick = this@ItmActivity::finish
            )
            // This spacer and the one below have equal weights, which keeps the spinner block
            // vertically centred between the close bar and the bottom.
            Spacer(modifier = Modifier.weight(1f))
            showLoadingSpinner()
            Spacer(modifier = Modifier.weight(1f))
        }
    }

    @Composable
    fun showLoadingSpinner() {
        ProgressAnimation(
            rawRes = R.raw.loading,
            loop = true
        )
        // The spacing value comes from the theme's dimensions.
        Spacer(modifier = Modifier.height(getDimensions().spacingMedium))
        val message = stringResource(R.string.driver_license_type_loading_spinner)
        Text(
            text = message,
            color = colorResource(R.color.blue_400),
            style = MaterialTheme.typography.body1
        )
    }

}
