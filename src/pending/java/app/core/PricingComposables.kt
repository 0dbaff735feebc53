package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.we.weshare.R

/**
 * Holds fixed composable lambdas for the pricing screen. They are created once and reused, so
 * callers pass the same instance on every composition. They include an empty content block, the
 * retry button label, lazy-list spacers above and below the content, and a centred note about the
 * maximum time. Spacing comes from Dimensions.getDimensions.
 */
object PricingComposables {
    /**
     * Draws nothing, for slots that require content but have none to show.
     */
    val noopLambda: @Composable () -> Unit =
        @Composable
        {
        }

    /**
     * Runs in RowScope, so it fits a button's content slot and shows only the retry label.
     */
    val retryButton: @Composable RowScope.() -> Unit =
        @Composable
        {
            Text(
                text = stringResource(R.string.pricing_package_retry_button),
            )
        }

    /**
     * The spacer's height comes only from medium top padding.
     */
    val topSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            Spacer(
                modifier = Modifier.padding(top = Dimensions.getDimensions().medium),
            )
        }

    /**
     * Same as topSpacer but with large top padding, so the gap is bigger.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            Spacer(
                modifier = Modifier.padding(top = Dimensions.getDimensions().large),
            )
        }

    /**
     * Medium top padding separates the note from the item above it, and the text is centred at its
     * own width in body2 style.
     */
    val maxTimeItem: @Composable LazyItemScope.() -> Unit =
        @Composable
        {
            Text(
                text = stringResource(R.string.pricing_package_time_max),
                modifier = Modifier
                    .padding(top = Dimensions.getDimensions().medium)
                    .wrapContentWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
        }
}
