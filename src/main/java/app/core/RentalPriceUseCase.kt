/*
 * Holds a vehicle rental repository and a payment processor but declares no methods.
 */
package app.core

class RentalPriceUseCase(
        private val vehicleRentalRepository: VehicleRentalRepository,
        private val getPrice: PaymentProcessor
) {
}
