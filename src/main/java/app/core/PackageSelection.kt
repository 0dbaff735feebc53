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

    private var booked = false

    /** A package chosen for one vehicle does not carry over to another: selecting another resets it. */
    fun handleChange(vehicleId: String) {
        if (this.vehicleId != null && this.vehicleId != vehicleId) packagesService.apply(BookingState.Minutes())
        this.vehicleId = vehicleId
    }

    /** A package is booked only for the booking it was chosen for: once that booking ends, the minute rate is back. */
    fun handleStatus(rideStatus: RideStatus) {
        val booking = rideStatus is RideStatus.Reserved || rideStatus is RideStatus.InRide || rideStatus is RideStatus.InStopOver
        if (booked && !booking) packagesService.apply(BookingState.Minutes())
        booked = booking
    }
}
