/*
 * Bundles a rental repository and a payment processor; it declares no methods.
 */
package app.core

class RentalQuoteUseCase(
    val vehicleRentalRepository: VehicleRentalRepository,
    val getPrice: PaymentProcessor
)
