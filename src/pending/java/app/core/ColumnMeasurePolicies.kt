/*
 * Supplies the measure policy for a vertical column.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

object ColumnMeasurePolicies {

    @Composable
    internal fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
    ) = remember(verticalArrangement, horizontalAlignment) {
        // The Top plus Start pair reuses the single shared DefaultColumnPolicy instead of
        // allocating a new one.
        if (verticalArrangement == Arrangement.Top &&
            horizontalAlignment == Alignment.Start) {
            DefaultColumnPolicy
        } else {
            // Any other pair builds a fresh policy whose arrangement delegates to
            // verticalArrangement, with layoutDirection unused.
            rowColumnMeasurePolicy(
                orientation = LayoutOrientation.Vertical,
                arrangement = { totalSize, size, layoutDirection, density, outPosition ->
                    with(verticalArrangement) {
                        density.arrange(totalSize, size, outPosition)
                    }
                },
                arrangementSpacing = verticalArrangement.spacing,
                crossAxisAlignment = CrossAxisAlignment.horizontal(horizontalAlignment)
            )
        }
    }

    /**
     * Built once when the object initializes, using DefaultPlacementAction for the Top
     * arrangement.
     */
    internal val DefaultColumnPolicy = rowColumnMeasurePolicy(
        orientation = LayoutOrientation.Vertical,
        arrangement = DefaultPlacementAction,
        arrangementSpacing = Arrangement.Top.spacing,
        crossAxisAlignment = CrossAxisAlignment.horizontal(Alignment.Start)
    )
}
