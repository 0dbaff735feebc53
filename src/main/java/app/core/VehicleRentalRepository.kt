package app.core

/** The rental states' repository is the app's [RentalRepository] ([RentalRepository.getRentals]). */
typealias VehicleRentalRepository = RentalRepository
