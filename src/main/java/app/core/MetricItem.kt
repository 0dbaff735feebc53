/*
 * A stateless composable: its output depends only on the two resource ids and the int it is given,
 * so it is drawn again when any of them changes.
 */
package app.core

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/** One figure of a summary: its icon, the value and what it measures (its text formatted with the value), stacked and centred. */
@Composable
fun MetricItem(
    @DrawableRes primaryMetricIconId: Int,
    @StringRes primaryMetricDescriptionId: Int,
    primaryMetricValue: Int,
) {
    // The medium spacing on both sides keeps the column apart from whatever sits beside it.
    Column(
        modifier = Modifier.padding(horizontal = defaultDimensions.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null content description makes accessibility services skip the icon; the value and
        // caption carry the text.
        Image(painter = painterResource(primaryMetricIconId), contentDescription = null)
        Text(text = primaryMetricValue.toString(), style = MaterialTheme.typography.h3)
        // The value is also passed as the format argument, so a placeholder in the string shows
        // it. For example, 12 appears as "12" above and in the caption below.
        Text(text = stringResource(primaryMetricDescriptionId, primaryMetricValue), style = MaterialTheme.typography.caption)
    }
}
