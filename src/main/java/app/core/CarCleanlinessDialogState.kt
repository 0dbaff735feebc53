/*
 * Holds whether a dialog should show and for which vehicle.
 */
package app.core

data class CarCleanlinessDialogState(
    val shouldShow: Boolean,
    val vehicleId: String,
)
