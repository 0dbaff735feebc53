package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity

/**
 * Density is read on each composition, so the dp value follows density changes.
 */
@Composable
fun DimensionComposable(
    content: PricingPackages,
    dimensionPx: Int
) {
    // Converts the pixel size to dp with the current density
    val dimensionValue = with(
        LocalDensity.current
    ) { dimensionPx.toDp() }
    content(dimensionValue)
}
