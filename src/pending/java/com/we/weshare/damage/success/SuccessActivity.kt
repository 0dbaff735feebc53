/*
 * Shows a confirmation screen with an image, a title, a description and two buttons pinned to the
 * bottom. Each button sends a NavigationEvent through the SearchViewModel's navigationEvent and
 * records a tracking event. The activity listens for those events and either returns RESULT_OK and
 * closes, or opens help and support and then closes. The translucent theme is applied in onCreate
 * and reset in finish, so both button paths restore it on the way out.
 */
package com.we.weshare.damage.success

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.we.weshare.R
import common.AppNavigator
import common.AppTheme
import common.AppTopAppBar
import common.AppWebsiteHelpSupportNavigation
import common.NWButton
import common.NWTextButton
import app.core.SearchViewModel
import app.core.SearchViewModel.NavigationEvent
import app.core.TrackingEvent
import common.TrackingScreen
import common.TranslucentThemeHandler
import common.spacing
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SuccessActivity : AppCompatActivity() {

    /**
     * Resolved by Koin; its navigationEvent carries button clicks from the composables back to
     * handleNavigationEvent.
     */
    private val viewModel by viewModel<SearchViewModel>()
    /**
     * Used only by the help and support branch.
     */
    private val appNavigator by inject<AppNavigator>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent; the overridden finish() undoes it.
        TranslucentThemeHandler.setTranslucentTheme(this)

        setContent {
            AppTheme {
                SuccessContent()
            }
        }

        // The activity is passed as owner, so events sent from the button callbacks are delivered
        // to handleNavigationEvent.
        viewModel.navigationEvent.listen(this, ::handleNavigationEvent)
    }

    private fun handleNavigationEvent(navigationEvent: NavigationEvent) {
        when (navigationEvent) {
            NavigationEvent.BackToHome -> {
                // The caller gets RESULT_OK only here; leaving through the top bar's back action
                // sets no result, so Android's default RESULT_CANCELED is returned.
                setResult(RESULT_OK)
                finish()
            }
            NavigationEvent.HelpAndSupport -> {
                AppWebsiteHelpSupportNavigation.navigateToHelpAndSupport(appNavigator, this)
                // Closes this screen after launching help and support, so going back from there
                // skips this screen.
                finish()
            }
        }
    }

    /**
     * Both navigation branches end here, so the theme reset runs on either exit before the
     * activity closes.
     */
    override fun finish() {
        TranslucentThemeHandler.resetTranslucentTheme(this)
        super.finish()
    }

    @Composable
    private fun SuccessContent() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                AppTopAppBar(
                    onNavigateBack = ::onBackPressed,
                )

                // The modifier passed here is reused for the image and for both texts in
                // RenderImage.
                RenderImage(modifier = Modifier.wrapContentSize())
            }

            // Buttons stay pinned to the bottom of the screen
            RenderActions(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(spacing().small)
            )
        }
    }

    @Composable
    fun RenderImage(modifier: Modifier) {
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_damage_report_success),
            contentDescription = null,
            modifier = modifier.padding(spacing().small),
            contentScale = ContentScale.FillHeight,
        )

        // Starts from the same modifier as the image and adds its own padding.
        RenderTitleAndBody(
            modifier = modifier.padding(
                start = spacing().small,
                top = spacing().medium,
                end = spacing().small,
            )
        )
    }

    @Composable
    fun RenderActions(modifier: Modifier) {
        // Both buttons share this height; weight(1f) on each splits the row's width equally
        // between them.
        val buttonModifier = Modifier.height(spacing().large)

        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            RenderSecondaryButton(modifier = buttonModifier.weight(1f))
            RenderPrimaryButton(modifier = buttonModifier.weight(1f))
        }
    }

    @Composable
    fun RenderPrimaryButton(modifier: Modifier) {
        // The 4.dp start padding here and the 4.dp end padding on the secondary button leave an
        // 8.dp gap between the two buttons.
        NWButton(
            buttonText = stringResource(R.string.damage_report_success_primary_cta),
            modifier = modifier.padding(start = 4.dp),
            buttonOnClick = {
                viewModel.navigationEvent.send(NavigationEvent.HelpAndSupport)

                viewModel.metricsService.trackEvent(
                    TrackingEvent.HelpAndSupportClicked,
                    TrackingScreen.DamageReportSuccess,
                )
            },
        )
    }

    @Composable
    fun RenderSecondaryButton(modifier: Modifier) {
        NWTextButton(
            text = stringResource(R.string.damage_report_success_secondary_cta),
            modifier = modifier.padding(end = 4.dp),
            onClick = {
                viewModel.navigationEvent.send(NavigationEvent.BackToHome)

                viewModel.metricsService.trackEvent(
                    TrackingEvent.BackToHomeClicked,
                    TrackingScreen.DamageReportSuccess,
                )
            },
        )
    }

    /**
     * Each Text receives the whole modifier, so the padding applies to the title and to the
     * description separately.
     */
    @Composable
    private fun RenderTitleAndBody(modifier: Modifier) {
        Text(
            text = stringResource(id = R.string.damage_report_success_title),
            modifier = modifier,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6,
        )

        // Only the description is centred; the title keeps the default text alignment.
        Text(
            text = stringResource(id = R.string.damage_report_success_description),
            modifier = modifier,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}
