/*
 * Inputs for a price estimate; the defaults mean no location, a one-way trip and zero stopover
 * duration.
 */
package app.core

data class PriceEstimationParams(
    val location: WeLocation? = null,
    val isReturnTrip: Boolean = false,
    val stopoverDuration: Int = 0
)
