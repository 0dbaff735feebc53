package app.core

public class VehicleSearchContext(
    private val cityService: CityService,
    private val locationService: LocationSource,
    public val apiWrapper: RentalApi2,
    public val vehicleRentalRepository: VehicleRentalRepository,
) {
    /**
     * Either a concrete offer with its fee and currency, or Unavailable, which carries no data.
     */
    public sealed class AvailabilityState {
        public data class Available(val name: String, val parkingName: String, val fee: Double, val currency: String) : AvailabilityState()
        public object Unavailable : AvailabilityState()
    }

}
