/*
 * Sealed hierarchy of ride states, so a when over RideStatus can cover idle, loading, a selected
 * vehicle, reservation, stop-over, in ride and unavailable.
 */
package app.core

/** Ride Status Sealed class */
sealed class RideStatus {
    object Idle : RideStatus()
    object Loading : RideStatus()
    /**
     * Selected carries full vehicle details, while the later states keep only the plate, timing
     * strings, charging flag and, for stop-over and in ride, a price.
     */
    data class Selected(
        val vehicleId: String,
        val batteryInfo: BatteryInfo,
        val modelName: String,
        val plate: String,
        val imageBasePath: String,
        val price: Price,
        val vehicleLocation: WeLocation,
        val isNearest: Boolean,
        val pricingSetId: String
    ) : RideStatus() {

        data class BatteryInfo(
            val batteryRange: Int,
            val batteryLevel: Int
        )
    }

    /**
     * Times are kept as raw strings, and updatedAt may be null here and in InStopOver.
     */
    data class Reserved(val plate: String, val reservationExpiryTime: String, val reservationStartTime: String, val isCharging: Boolean, val updatedAt: String?) : RideStatus()
    data class InStopOver(val plate: String, val startDateTime: String, val isCharging: Boolean, val updatedAt: String?, val range: Int?, val level: Int?, val price: Price) : RideStatus()
    data class InRide(val startDateTime: String, val isCharging: Boolean, val plate: String, val price: Price, val range: Int?, val level: Int?) : RideStatus()
    object Unavailable : RideStatus()
}
