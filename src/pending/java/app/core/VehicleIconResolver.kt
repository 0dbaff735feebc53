/*
 * Maps every CarModel to a fixed Int for the fallback image, and BMW and VIAN return the same
 * value.
 */
package app.core

internal class VehicleIconResolver : FallbackImageResolver {
    override fun resolve(vehicleModel: CarModel): Int {
        return when(vehicleModel) {
            CarModel.BMW -> 2131232726
            CarModel.TESLA -> 2131233127
            CarModel.MINI -> 2131233177
            CarModel.VIAN -> 2131232726
        }
    }
}
