/*
 * Shows the driver-license revalidation video-call screen and reacts to the call's outcome.
 * onCreate sets a Compose tree reached through small wrapper classes that call back into the
 * companion renderers, and it observes view-model events. Those events either launch the call
 * through the feature registration service or open the documents check and close. Results with
 * request code 1226 decide whether the check runs, an error shows or nothing happens. The view
 * model's loading LiveData links that result handling to the start button's progress state.
 */
package com.we.weshare.dlrevalidation.ui.videocall

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.Observer
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import app.core.ActionButton
import app.core.AppLogger2
import app.core.AppSession
import app.core.AppTheme
import app.core.AppTopBar
import app.core.ButtonState
import app.core.DLRevalidationNavigator
import app.core.FeatureRegistrationService
import app.core.ItmResult
import app.core.LocalAppTypography
import app.core.SnackBarHost
import app.core.RevalidationViewModel
import app.core.defaultDimensions
import app.core.toAnnotatedString
import org.koin.android.ext.android.inject

class DLRevalidationVideoCallActivity : AppCompatActivity() {
    /**
     * Created on first access by VideoCallViewModelProvider with this activity as owner; the
     * result handler and the composables then share that one instance.
     */
    private val viewModel: RevalidationViewModel by lazy(VideoCallViewModelProvider(this, null, null))

    /**
     * The three services below are fetched from Koin's root scope on first read and kept for this
     * object's life.
     */
    private val sessionService: AppSession by lazy(SessionServiceProvider(this, null, null))
    private val configService: FeatureRegistrationService by lazy(ConfigServiceProvider(this, null, null))
    private val snackBarHost: SnackBarHost by lazy(SnackBarHostProvider(this, null, null))

    /**
     * Used only when a Dismissed event arrives.
     */
    private val revalidationNavigator: DLRevalidationNavigator by inject()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the revalidation video call
        if (requestCode == 1226) {
            AppLogger2.debug("resultCode=$resultCode, resultStatus=${ItmResult.resultStatus(data)}")
            // Branches are tried in order, so only data that is neither a success nor cancelled
            // reaches the error branch.
            when {
                ItmResult.isSuccess(data) -> {
                    // Loading is set before launchCheck so the start button shows progress while
                    // the check runs.
                    viewModel.loading.value = true
                    viewModel.launchCheck()
                }
                // A cancelled call leaves loading and messages untouched.
                ItmResult.isCancelled(data) -> Unit
                else -> {
                    // Clearing loading returns the start button to its default state before the
                    // error message is shown.
                    viewModel.loading.value = false
                    viewModel.notificationManager.showMessageResource(R.string.error_message)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is the StartButtonContent wrapper, which draws renderActions inside the
        // app theme.
        setContent {
            AppTheme {
                StartButtonContent(this@DLRevalidationVideoCallActivity).Content()
            }
        }
        // The helper gets the snackbar host plus this window's views and resources, and it is
        // registered as an observer of the activity's lifecycle.
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarHost,
                window,
                window.decorView.rootView,
                resources,
                true
            )
        )

        // StartVideoCall starts the identity flow on its order (result 1226 above); Dismissed, sent
        // once the successful call's revalidation is pending, opens the documents check.
        viewModel.events.observe(this, Observer {
            when (it) {
                is RevalidationViewModel.RevalidationEvent.StartVideoCall -> configService.launch(this, it.orderId)
                // finish runs after the navigator call, so this screen closes once the documents
                // check has been opened.
                RevalidationViewModel.RevalidationEvent.Dismissed -> {
                    revalidationNavigator.showCheckingDocuments(this, true)
                    finish()
                }
            }
        })
    }

    /**
     * Lays out the scrollable body as three lazy items in a fixed order: title, description and
     * bullet points, each built through its wrapper class. The caller's modifier lets it take a
     * weight.
     */
    @Composable
    fun renderContent(modifier: Modifier = Modifier) {
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = defaultDimensions.spacingLarge,
                    end = defaultDimensions.spacingLarge
                )
        ) {
            item { TitleItemContent(this@DLRevalidationVideoCallActivity).Content() }
            item { DescriptionItemContent(this@DLRevalidationVideoCallActivity).Content() }
            item { BulletPointsItemContent(this@DLRevalidationVideoCallActivity).Content() }
        }
    }

    @Composable
    fun renderStartButton(isLoading: Boolean, onClick: () -> Unit) {
        val actionText = stringResource(id = R.string.driver_license_revalidation_videocall_dialog_start)
        // The button is in progress whenever isLoading is true and in its default state otherwise;
        // onClick is passed through unchanged.
        ActionButton(
            label = actionText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(defaultDimensions.spacingLarge),
            state = if (isLoading) ButtonState.InProgress else ButtonState.Default,
            onClick = onClick
        )
    }

    /**
     * text is a string resource id, not literal text; each point is a check icon followed by the
     * resolved string with small start padding.
     */
    @Composable
    fun renderBulletPoint(text: Int) {
        Row(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_solid_color_check),
                contentDescription = ""
            )

            Text(
                text = stringResource(id = text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = defaultDimensions.spacingSmall),
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.body
            )
        }
    }

    companion object {
        @Composable
        fun renderTitle(activity: DLRevalidationVideoCallActivity) {
            Text(
                text = toAnnotatedString(stringResource(id = R.string.driver_license_revalidation_videocall_dialog_title)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = defaultDimensions.spacingMedium),
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.headline
            )
        }

        @Composable
        fun renderDescription(activity: DLRevalidationVideoCallActivity) {
            val description = stringResource(id = R.string.driver_license_revalidation_videocall_dialog_description)

            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = defaultDimensions.spacingMedium),
                textAlign = TextAlign.Start,
                style = LocalAppTypography.current.body
            )
        }
        @Composable
        fun renderBulletPoints(activity: DLRevalidationVideoCallActivity) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = defaultDimensions.spacingLarge),
                horizontalAlignment = Alignment.Start
            ) {
                // The column holds a single bullet point; each further point would be another
                // renderBulletPoint call here.
                activity.renderBulletPoint(R.string.driver_license_revalidation_videocall_dialog_bulletpoint1)
            }
        }

        @Composable
        fun renderActions(activity: DLRevalidationVideoCallActivity) {
            // observeAsState starts from false, so the button stays idle until the LiveData emits,
            // and it recomposes on each later loading change.
            val isLoading by activity.viewModel.loading.observeAsState(false)

            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top bar has no content; its navigation action finishes the activity.
                AppTopBar(content = {}, onNavigationClick = { activity.finish() })
                // weight(1f) gives the list all the height left by the top bar and the button,
                // which keeps the button at the bottom.
                activity.renderContent(Modifier.weight(1f))
                activity.renderStartButton(
                    isLoading = isLoading
                ) {
                    activity.viewModel.onStartClicked()
                }
            }
        }
    }
}
