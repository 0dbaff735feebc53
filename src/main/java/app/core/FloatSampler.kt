/*
 * Produces a float for a play time in nanoseconds and a Density.
 */
package app.core

import androidx.compose.ui.unit.Density

interface FloatSampler {
    fun valueAt(playTimeNanos: Long, transformOrigin: Density): Float
}
