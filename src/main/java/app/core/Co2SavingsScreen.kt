/*
 * Renders a CO2 savings summary driven by a Compose State of Co2SavingsScreenState. Entry is
 * showScaffold, which centers showContentOrLoading in a Scaffold. That shows a spinner while
 * isLoading is true, otherwise the scrolling content plus a delayed confetti animation. Every
 * section reads state.value while composing, so a new state value recomposes it. Missing header,
 * description or image text falls back to generic resources instead of leaving a blank.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.we.weshare.R
import com.we.weshare.co2savings.ui.RentalSummaryViewModel.Co2SavingsScreenState

/**
 * Screen responsible for displays information about the CO2 saving
 */
class Co2SavingsScreen(val state: State<Co2SavingsScreenState>) {

    /**
     * Milliseconds ConfettiAnimation waits before making the confetti visible.
     */
    val confettiDelayMs = 500L

    @Composable
    fun showScreenContent() {
        // Items appear in a fixed top-to-bottom order. The trip-finished line is the only optional
        // item.
        LazyColumn(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = defaultDimensions.paddingL.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item { showHeader() }
            item { showImage() }
            item { showDescription() }
            item { showMetrics() }
            // The item is added only when companyName is non-null. An empty name still adds it,
            // with an empty brand in the sentence.
            state.value.companyName?.let {
                item { showTripFinishedDescription(brandName = it) }
            }
        }
    }

    /**
     * Shows the trip finished text for the given name, centered and limited to two lines.
     */
    @Composable
    private fun showTripFinishedDescription(brandName: String) {
        // brandName fills the string resource's format argument before the result is converted to
        // an AnnotatedString.
        val text = toAnnotatedString(
            stringResource(
                id = R.string.trip_finished_business_description,
                brandName,
            ),
        )

        // Long brand names are cut with an ellipsis after the second line rather than growing the
        // list.
        Text(
            text = text,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = defaultDimensions.paddingXxs.dp,
                    ),
            color = colorResource(R.color.palette_neutral_dark),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.overline,
        )
    }

    @Composable
    private fun showMetrics() {
        val autonomy = state.value.distance
        val co2Saving = state.value.co2Saved
        // Both values must be present. If either is null the whole row is skipped, so one metric
        // never shows without the other.
        if (autonomy != null && co2Saving != null) {
            Row(
                modifier = Modifier.padding(defaultDimensions.spacingSmall),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                MetricItem(
                    primaryMetricIconId = R.drawable.ic_km,
                    primaryMetricDescriptionId = R.string.vehicle_details_autonomy_range,
                    primaryMetricValue = autonomy,
                )

                MetricItem(
                    primaryMetricIconId = R.drawable.ic_co2,
                    primaryMetricDescriptionId = R.string.endtrip_co2savings_value,
                    primaryMetricValue = co2Saving,
                )
            }
        }
    }

    /**
     * Starts invisible and becomes fully opaque after confettiDelayMs. The showConfetti flag is
     * also passed to RawResAnimation.
     */
    @Composable
    fun ConfettiAnimation() {
        var showConfetti by remember { mutableStateOf(false) }

        // The Unit key runs the delay once each time this composable enters composition, not on
        // every recomposition. So the 500 ms count restarts whenever loading hides and reshows the
        // content.
        LaunchedEffect(Unit) {
            kotlinx.coroutines.delay(confettiDelayMs)
            showConfetti = true
        }
        RawResAnimation(
            modifier = Modifier.alpha(if (showConfetti) 1f else 0f),
            res = R.raw.confetti_explode,
            alignment = Alignment.Center,
            showConfetti = showConfetti,
        )
    }

    @Composable
    private fun showDescription() {
        val description = state.value.bandText
        val text = when {
            // A null or empty bandText uses the generic resource text. Any other text is shown
            // verbatim as an AnnotatedString with no styling spans.
            description.isNullOrEmpty() -> toAnnotatedString(stringResource(R.string.co2savings_generic_text))
            else -> {
                AnnotatedString(description)
            }
        }

        Text(
            text = text,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = defaultDimensions.spacingSmall),
            textAlign = TextAlign.Center,
        )
    }

    @Composable
    private fun showImage() {
        val imageUrl = state.value.imageUrl
        val img = when {
            // A null or empty URL uses the local scooter drawable. Otherwise a fixed path is
            // appended, so an imageUrl of "abc" loads "abc/android/image.png".
            imageUrl.isNullOrEmpty() -> R.drawable.ic_scooter
            else -> "$imageUrl/android/image.png"
        }

        // If the remote image fails to load, the painter shows the same scooter drawable used for
        // a missing URL, with a crossfade on load.
        Image(
            painter = rememberImagePainter(
                data = img,
                builder = {
                    crossfade(true)
                    error(R.drawable.ic_scooter)
                },
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = defaultDimensions.spacingXXLarge,
                ).size(120.dp),
        )
    }

    @Composable
    private fun showHeader() {
        val header = state.value.bandHeader
        val text = when {
            // A null or empty bandHeader falls back to the generic header resource.
            header.isNullOrEmpty() -> stringResource(R.string.co2savings_generic_header)
            else -> header
        }

        // Bold weight is merged over the h2 style, so it wins over the style's own weight.
        val headerStyle = MaterialTheme.typography.h2.merge(
            SpanStyle(fontWeight = FontWeight.Bold),
        )

        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = defaultDimensions.spacingMedium),
            textAlign = TextAlign.Center,
            style = headerStyle,
        )
    }


    @Composable
    private fun showContentOrLoading() {
        // The spinner carries the "loading" test tag so tests can find it. When isLoading becomes
        // false, content and confetti enter composition together and the confetti delay starts
        // then.
        if (state.value.isLoading) {
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .padding(top = defaultDimensions.spacingXXLarge)
                        .size(defaultDimensions.spacingXLarge)
                        .testTag("loading"),
            )
        } else {
            showScreenContent()
            ConfettiAnimation()
        }
    }

    @Composable
    fun showScaffold() {
        // Only the Scaffold's content slot is set. The box centers either the spinner or the
        // content column.
        Scaffold(
            content = {
                Box(contentAlignment = Alignment.Center) {
                    showContentOrLoading()
                }
            },
        )
    }
}
