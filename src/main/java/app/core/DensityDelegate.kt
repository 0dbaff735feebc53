/*
 * Provides a MeasureScope that takes its density values from a given Density and has a fixed
 * layout direction.
 */
package app.core

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class DensityDelegate(
    density: Density,
    override val layoutDirection: LayoutDirection,
) : MeasureScope, Density by density
