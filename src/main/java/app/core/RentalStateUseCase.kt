package app.core

import io.reactivex.Observable

/** The user's rental as the action sheet follows it ([RentalRepository.getRentals]). */
class RentalStateUseCase(private val rentalRepository: RentalRepository) {
    fun getRentalState(): Observable<Rental> = rentalRepository.getRentals()
}
