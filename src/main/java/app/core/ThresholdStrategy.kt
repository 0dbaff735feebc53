package app.core

import androidx.compose.ui.unit.Density

/*
 * Computes a threshold between a start and an end offset.
 */
interface ThresholdStrategy {
    /**
     * Returns an absolute offset, not a distance from start, as FixedThreshold shows.
     */
    fun computeThreshold(density: Density, start: Float, end: Float): Float
}
