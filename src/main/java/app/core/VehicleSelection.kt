/*
 * Sealed selection state whose only variant carries the chosen VehicleInfo.
 */
package app.core

sealed class VehicleSelection {

    data class SelectedVehicle(
        val vehicle: VehicleInfo
    ) : VehicleSelection()

}
