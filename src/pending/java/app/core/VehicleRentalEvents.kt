/*
 * Streams rental updates, keeps only reserved rentals and maps each one to a reserved ride status.
 */
package app.core

class VehicleRentalEvents(val vehicleRentalRepository: VehicleRentalRepository) {

    fun observeRentals(): Flow<RideStatus.Reserved> {
        return vehicleRentalRepository.rentalUpdates().ofType(Rental.Reserved::class.java).map(ResultMapper4.toReservedStatus)
    }
}
