package app.core

/**
 * A vehicle the service offers, as VehicleMapper builds it from the backend's VehicleResponse:
 * autonomy is the range in km, price the standard and WeShare+ pricing of pricingModelId.
 */
data class VehicleInfo(
    val id: String,
    val vehiclePlate: String,
    val location: WeLocation,
    val autonomyLevel: Int,
    val autonomy: Int,
    val iconBaseUrl: String,
    val price: PricingModel,
    val pricingModelId: String,
    val cityId: String,
    val serviceId: String,
    val modelName: String,
    val tripReward: TripReward?,
    val promotion: Promotion?,
    val isCharging: Boolean?,
    val updatedAt: String?,
    val isImmobilized: Boolean,
    val isConnected: Boolean,
)
