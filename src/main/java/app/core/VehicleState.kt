/*
 * Closed set of vehicle connection states, where connecting and sleeping carry an optional model
 * name.
 */
package app.core

sealed class VehicleState {
    object Disconnected : VehicleState()
    object Connected : VehicleState()
    data class VehicleConnecting(val modelName: String?) : VehicleState()
    data class VehicleSleeping(val modelName: String?) : VehicleState()
}
