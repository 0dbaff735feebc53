/*
 * Holds the rental and vehicle rental repositories, the preference store, the clock, date
 * formatting, rental events and feature config as one immutable set of values.
 */
package app.core

class RentalDependencies(
    val vehicleRentalRepository: VehicleRentalRepository,
    val sleepingCheckDelayCalculator: DateFormattingDependencies,
    val vehicleReservedUseCase: VehicleRentalEvents,
    val sharedPreferenceService: PreferenceStore3,
    val clock: DateTimeProvider,
    val rentalRepository: RentalRepository,
    val featureConfigService: FeatureConfigService
)
