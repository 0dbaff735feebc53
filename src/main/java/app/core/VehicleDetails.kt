/*
 * Holds the display data for one vehicle; the reward and promotion are optional.
 */
package app.core

data class VehicleDetails(
    val id: String,
    val plate: String,
    val distance: String,
    val autonomyRange: Int,
    val imageUrl: String,
    val fallbackResId: Int,
    val modelName: String,
    val reward: TripReward?,
    val promotion: Promotion?,
    val vehicle: VehicleInfo,
)
