/*
 * Contract that builds a ComputedShape from a long value, a LayoutDirection and a DisplayDensity.
 */
package app.core

import androidx.compose.ui.unit.LayoutDirection

interface Scheduler2 {
    fun create(
        incomingValue: Long,
        incomingVelocity: LayoutDirection,
        initializationContext: DisplayDensity
    ): ComputedShape
}
