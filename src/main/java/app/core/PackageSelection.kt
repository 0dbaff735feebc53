package app.core

class PackageSelection(
    val packagesService: StateHolder,
    val featureConfig: FeatureConfigService
) {
    /**
     * Mutable search text, which starts as an empty string.
     */
    var searchQuery: String = ""

    private var vehicleId: String? = null

    /** A package chosen for one vehicle does not carry over to another: selecting another resets it. */
    fun handleChange(vehicleId: String) {
        if (this.vehicleId != null && this.vehicleId != vehicleId) packagesService.apply(BookingState.Minutes())
        this.vehicleId = vehicleId
    }
}
