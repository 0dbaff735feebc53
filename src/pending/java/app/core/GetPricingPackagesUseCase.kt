/*
 * Resolves pricing packages for the vehicle of the current rental: it reads the rental once,
 * derives the vehicle, journey start and promo code from it, and calls the packages API. A missing
 * rental or vehicle returns Failure before any API call.
 */
package app.core

class GetPricingPackagesUseCase(
    private val packagesApi: PackagesApi,
    private val vehicleRentalRepository: VehicleRentalRepository
) {

    suspend operator fun invoke(
        promoCode: PromoCode?,
        escapeSurcharge: Boolean
    ): PricingPackagesResult {
        val rental: Rental = vehicleRentalRepository.rental().distinctUntilChanged().first()
            ?: return PricingPackagesResult.Failure(
                IllegalStateException("Rental can't be null")
            )

        val vehicle: Vehicle = rental.vehicle()
            ?: return PricingPackagesResult.Failure(
                IllegalStateException("Vehicle can't be null")
            )

        // Only Started, Reserved and Finished rentals carry a journey; any other state sends a
        // null since time.
        val journey: Journey? = when (rental) {
            is Rental.Started -> rental.journey
            is Rental.Reserved -> rental.journey
            is Rental.Finished -> rental.journey
            else -> null
        }
        // Finished or Cancelled rentals ignore the given promo code.
        val selectedPromoCode: PromoCode? =
            if (rental is Rental.Finished || rental is Rental.Cancelled) null else promoCode

        return when (val result = packagesApi.fetchPricingPackages(
            vehicleId = vehicle.vehicleId,
            promoCode = selectedPromoCode?.id,
            since = journey?.reservationStartTime,
            escapeSurcharge = escapeSurcharge
        )) {
            is ApiResult.Success -> PricingPackagesResult.Success(result.data as List<*>, selectedPromoCode)
            is ApiResult.Failure -> PricingPackagesResult.Failure(result.error)
        }
    }
}
