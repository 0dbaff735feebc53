/*
 * Supplies the repository's rental stream, runs the logging callback on every notification and
 * keeps only items passing isNotNothing.
 */
package app.core

class RentalStreamProvider(private val vehicleRentalRepository: VehicleRentalRepository) : RentalStreamSource {

    override fun rentals(): Observable<Rental> = vehicleRentalRepository.rentals()
        .doOnEach(RentalCallbacks.logEach)
        .filter(PredicateFunctions.isNotNothing)
}
