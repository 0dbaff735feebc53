/*
 * Shows a Compose confirmation screen with two switches and a confirm button that come before a
 * driver's license revalidation. The view model is built from the "dl_type" intent extra. It
 * publishes a ConfirmationContent that drives the switches and the button, plus a stream of
 * actions that handleEvent turns into closing the screen or starting the revalidation through the
 * injected FeatureRegistrationService. Switch changes and button clicks only call the view model;
 * they never act on the screen directly. Results that arrive under request code 1226 are sorted
 * into success, cancel or failure and sent back to the view model or used to close the screen.
 */
package com.we.weshare.dlrevalidation.ui.confirmation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import app.core.ActivityObserverHost
import app.core.AppLogger2
import app.core.AppSession
import app.core.AppTheme
import app.core.ButtonState
import app.core.AppTopBar
import app.core.ConfirmationContent
import app.core.DriversLicenseRevalidationViewModel
import app.core.FeatureRegistrationService
import app.core.IconArea
import app.core.LocalAppTypography
import app.core.SnackBarHost
import app.core.PrimaryButton
import app.core.RevalidationProgress
import app.core.SwitchComponent
import app.core.SwitchState
import app.core.ItmResult
import app.core.getDimensions
import app.core.slideInLeft
import app.core.slideInRight
import app.core.toAnnotatedString
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DLRevalidationConfirmationActivity : AppCompatActivity(), ActivityObserverHost {
    /**
     * Koin creates this lazily, passing the serialized "dl_type" extra as its parameter, so intent
     * is first read when onCreate touches viewModel. A missing extra passes null.
     */
    override val viewModel: DriversLicenseRevalidationViewModel by viewModel {
        parametersOf(intent.getSerializableExtra("dl_type"))
    }

    override val state: AppSession by inject()

    private val launcher: FeatureRegistrationService by inject()

    private val snackBarStore: SnackBarHost by inject()

    /**
     * Each action maps to exactly one effect: two close the screen, and StartRevalidationSDK hands
     * the order id to the launcher.
     */
    private fun handleEvent(event: DriversLicenseRevalidationViewModel.DriversLicenseAction) =
        when(event) {
            // Dismiss tells the session before closing, passing false: back to the map it was
            // opened from, which shows the revalidation's status. Retry only closes the screen.
            DriversLicenseRevalidationViewModel.DriversLicenseAction.Dismiss -> {
                state.dismiss(this, false)
                super.finish()
                slideInLeft()
            }
            DriversLicenseRevalidationViewModel.DriversLicenseAction.Retry -> {
                super.finish()
                slideInLeft()
            }
            is DriversLicenseRevalidationViewModel.DriversLicenseAction.StartRevalidationSDK ->
                launcher.launch(this, event.orderId)
        }

    @Composable
    fun Content(viewModel: DriversLicenseRevalidationViewModel) {
        // Until the LiveData holds a value, this placeholder is drawn, so the first frame shows
        // both switches with the same state and a Disabled button.
        val content by viewModel.content.observeAsState(
            ConfirmationContent(
                SwitchState(false, true),
                SwitchState(false, true),
                ButtonState.Disabled
            )
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The view model hears about the close before onBackPressed runs. With no other back
            // handling registered, that ends in the overridden finish and its transition.
            AppTopBar(
                content = { RevalidationProgress(viewModel) },
                onNavigationClick = {
                    viewModel.onCloseClicked()
                    onBackPressed()
                }
            )
            // weight(1f) gives the list all height left over after the top bar and button, which
            // keeps the button at the bottom of the screen.
            ContentList(
                modifier = Modifier.weight(1f),
                content = content
            )
            // Clicks only reach onConfirmClicked; any result comes back later as an action handled
            // in handleEvent, for example StartRevalidationSDK.
            PrimaryButton(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(end = getDimensions().screenPadding, bottom = getDimensions().screenPadding),
                state = content.buttonState,
                onClick = { viewModel.onConfirmClicked() }
            )
        }
    }

    @Composable
    fun ContentList(
        modifier: Modifier = Modifier,
        content: ConfirmationContent
    ) = LazyColumn(modifier = modifier.fillMaxWidth()) {
        // The list always has three items; only the last one depends on content.
        item {
            Column {
                IconArea(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(80.dp),
                    iconId = R.drawable.drivers_license,
                    tintColor = Color.Black
                )
            }
        }
        item {
            Title()
        }
        item {
            Switches(
                content.identitySwitch,
                content.onlyUserSwitch
            )
        }
    }

    @Composable
    private fun Title() {
        Text(
            text = toAnnotatedString(stringResource(id = R.string.driver_license_revalidation_legal_confirmation_title)),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = getDimensions().screenPadding,
                    top = getDimensions().screenPadding,
                    end = getDimensions().screenPadding
                ),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headline
        )
    }

    @Composable
    fun Switches(
        identitySwitch: SwitchState,
        onlyUserSwitch: SwitchState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = getDimensions().screenPadding)
        ) {
            // Both switches call the activity's viewModel property, the same instance onCreate
            // passes to Content. The second argument, 1 here and 2 below, is how
            // updateVerificationStep tells the two switches apart.
            SwitchComponent(
                identitySwitch,
                R.string.driver_license_revalidation_legal_confirmation_slider1,
                Modifier.padding(top = getDimensions().screenPadding)
            ) { viewModel.updateVerificationStep(it, 1) }
            SwitchComponent(
                onlyUserSwitch,
                R.string.driver_license_revalidation_legal_confirmation_slider2,
                Modifier.padding(top = getDimensions().screenPadding)
            ) { viewModel.updateVerificationStep(it, 2) }
        }
    }

    /**
     * Every finish also runs the closing transition. The branches above call super.finish() and
     * then the transition to get the same effect.
     */
    override fun finish() {
        super.finish()
        slideInLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                Content(viewModel)
            }
        }
        // The entrance transition runs once setContent has been called, matching the slideInLeft
        // used on every exit path.
        slideInRight()
        bindToActivity(this)
        // Actions are observed with the activity as lifecycle owner, so LiveData delivers them
        // only while the activity is started and drops the observer on destroy.
        viewModel.actions.observe(this) { handleEvent(it) }
        // The snack bar helper is tied to this activity's lifecycle and window, so messages from
        // snackBarStore appear over this screen.
        lifecycle.addObserver(
            SnackBarContextHelper(
                snackBarStore,
                window,
                window.decorView.rootView,
                resources,
                true
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are left to the superclass. The log line records the
        // raw code and status before the result is sorted.
        if (requestCode == 1226) {
            AppLogger2.debug("resultCode=$resultCode, resultStatus=${ItmResult.resultStatus(data)}")
            // Success and failure go back to the view model to decide what follows. A cancelled
            // flow closes the screen without calling either method, and every other outcome counts
            // as a failure.
            if (ItmResult.isSuccess(data)) {
                viewModel.onRevalidationSucceeded()
            } else if (ItmResult.isCancelled(data)) {
                super.finish()
                slideInLeft()
            } else {
                viewModel.onRevalidationFailed()
            }
        }
    }
}
