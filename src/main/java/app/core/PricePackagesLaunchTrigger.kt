/*
 * Immutable pair of flags, both false by default, compared by value.
 */
package app.core

data class PricePackagesLaunchTrigger(
            val launch: Boolean = false,
            val fromReservation: Boolean = false
)
