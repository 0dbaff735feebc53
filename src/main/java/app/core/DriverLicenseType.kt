/*
 * Shows a scrollable choice between a plastic and a paper driver license, either on its own or in
 * a sheet under a header. The screen stacks a one-shot animation, a centred title and two cards,
 * each wrapping a DriverLicenseTypeItem. A tap first sends a tracking event chosen by
 * viewModel.inRevalidation. It then writes a GoToIdentityVerification event with that flag and the
 * chosen type into viewModel.events, so navigation is left to whatever observes that value.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.R

/**
 * The two cards differ only in top padding, texts, icon, tracked events and license type. Each
 * handler reads inRevalidation once for tracking and again for the navigation event.
 */
@Composable
fun DriverLicenseTypeOptions(viewModel: DriverLicenseMenuViewModel) {
    DriverLicenseTypeCard(
        // Plastic
        modifier = Modifier.padding(top = defaultDimensions.paddingXl.dp),
        title = R.string.driver_license_type_plastic_title,
        subline = R.string.driver_license_type_plastic_subline,
        icon = R.drawable.ic_dl_type_plastic,
        onClick = {
            if (viewModel.inRevalidation) {
                // In revalidation the tap is logged with the revalidation event and screen class.
                viewModel.trackingService
                    .track(
                        event = TrackingEvent.DlRevPlasticTap,
                        screenClass = AnalyticsKeys.DriverLicenseRevalidationLicenseTypeScreen,
                    )
            } else {
                // Outside revalidation the same tap is logged with the registration event and
                // screen class.
                viewModel.trackingService
                    .track(
                        event = TrackingEvent.RegistrationPlasticTap,
                        screenClass = AnalyticsKeys.RegistrationLicenseTypeScreen,
                    )
            }
            viewModel.events.value = DriverLicenseMenuViewModel.DriverLicenseMenuEvent.GoToIdentityVerification(viewModel.inRevalidation, DriversLicenseType.PLASTIC)
        }
    )
    // Mirrors the plastic card, ending in a GoToIdentityVerification event with
    // DriversLicenseType.PAPER; here the modifier is passed by position.
    DriverLicenseTypeCard(
        // Paper
        Modifier.padding(top = defaultDimensions.paddingS.dp),
        title = R.string.driver_license_type_paper_title,
        subline = R.string.driver_license_type_paper_subline,
        icon = R.drawable.ic_dl_type_paper,
        onClick = {
            if (viewModel.inRevalidation) {
                viewModel.trackingService
                    .track(
                        event = TrackingEvent.DlRevPaperTap,
                        screenClass = AnalyticsKeys.DriverLicenseRevalidationLicenseTypeScreen,
                    )
            } else {
                viewModel.trackingService
                    .track(
                        event = TrackingEvent.RegistrationPaperTap,
                        screenClass = AnalyticsKeys.RegistrationLicenseTypeScreen,
                    )
            }
            viewModel.events.value = DriverLicenseMenuViewModel.DriverLicenseMenuEvent.GoToIdentityVerification(viewModel.inRevalidation, DriversLicenseType.PAPER)
        }
    )
}

/**
 * Vertical scrolling keeps every child reachable when the caller's modifier, such as the weight
 * given by the sheet, allows less height than the content needs. The bottom padding sits inside
 * the scrolled content.
 */
@Composable
fun DriverLicenseTypeScreen(modifier: Modifier = Modifier, viewModel: DriverLicenseMenuViewModel) {
    Column(
        modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(bottom = defaultDimensions.paddingXl.dp),
    ) {
        // loop = false plays the animation a single time.
        ProgressAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = defaultDimensions.paddingS.dp),
            rawRes = R.raw.id_validation_not_started,
            loop = false,
        )
        DriverLicenseTypeTitle()
        DriverLicenseTypeOptions(viewModel)
    }
}

@Composable
fun DriverLicenseTypeTitle() {
    // The string goes through toAnnotatedString before display, and the text is centred with
    // paddingXl on both sides.
    Text(
        text = stringResource(id = R.string.driver_license_type_title).toAnnotatedString(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = defaultDimensions.paddingXl.dp,
                top = defaultDimensions.paddingL.dp,
                end = defaultDimensions.paddingXl.dp,
            ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h6,
    )
}

/**
 * title, subline and icon are resource ids resolved by DriverLicenseTypeItem. Padding comes before
 * clickable in the chain, so the side margins lie outside the touch area.
 */
@Composable
fun DriverLicenseTypeCard(
    modifier: Modifier = Modifier,
    title: Int,
    subline: Int,
    icon: Int,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier
            .padding(horizontal = defaultDimensions.paddingS.dp)
            .clickable(onClick = onClick),
        backgroundColor = colorResource(id = R.color.status_card_grey),
    ) {
        DriverLicenseTypeItem(title, subline, icon)
    }
}

/**
 * closeEnabled is the negation of visible, so the header's close control is enabled only while
 * visible is false; onDismiss is passed through as its close action.
 */
@Composable
fun DriverLicenseTypeSheet(
    visible: Boolean,
    viewModel: DriverLicenseMenuViewModel,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SheetHeader(
            content = { SheetHeaderTitle(viewModel) },
            closeEnabled = !visible,
            onClose = onDismiss,
        )
        // weight(1f) gives the screen the height left below the header, and the screen scrolls
        // within it.
        DriverLicenseTypeScreen(Modifier.weight(1f), viewModel)
    }
}

@Composable
fun DriverLicenseTypeItem(
    title: Int,
    subline: Int,
    icon: Int
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = defaultDimensions.paddingS.dp,
                vertical = defaultDimensions.paddingXs.dp,
            ),
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .padding(top = defaultDimensions.paddingXxs.dp)
                .align(Alignment.CenterVertically),
        )
        Column(
            modifier = Modifier
                .padding(start = defaultDimensions.paddingL.dp)
                .weight(1f),
        ) {
            Row {
                // weight(1f) gives the title all row width the arrow does not use, keeping the
                // arrow at the end edge; long titles wrap instead of pushing it out.
                Text(
                    text = stringResource(id = title),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_registration_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterVertically),
                )
            }
            Text(
                text = stringResource(id = subline),
                color = colorResource(id = R.color.palette_grey_mid),
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
