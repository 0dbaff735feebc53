/*
 * Closed set of rental states, from Idle through selected, reserved and riding to stop-over. Only
 * Idle carries no data and is a singleton; every other state carries the plate.
 */
package app.core

sealed class RentalState {
    object Idle : RentalState()
    data class VehicleSelected(
        val model: String,
        val plate: String,
        val pricingPackageInfo: PricingPackageInfo
    ) : RentalState()
    data class VehicleReserved(
        val plate: String,
        val remainingReservationMinutes: String
    ) : RentalState()
    data class InRide(
        val elapsedTime: String,
        val chargingInfo: ChargingInfo,
        val plate: String,
        val pricingPackageInfo: PricingPackageInfo
    ) : RentalState()
    /**
     * Unlike InRide, StopOver has a nullable updatedMinAgo, so readers must handle a missing
     * update age.
     */
    data class StopOver(
        val plate: String,
        val elapsedTime: String,
        val updatedMinAgo: Int?,
        val chargingInfo: ChargingInfo,
        val pricingPackageInfo: PricingPackageInfo
    ) : RentalState()
}
