package app.core

/**
 * The user's rental as the reserve path reads it ([RentalRepository.getRentals]): the journey on
 * the bus while one runs, else the vehicle selected on the map, else none.
 */
sealed class Rental {
    object Idle : Rental()
    data class VehicleSelected(val selection: VehicleInfo) : Rental()
    data class Reserved(val journey: Journey) : Rental()
}
