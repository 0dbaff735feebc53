package app.core

/** How the rented vehicle can be opened ([RentalLocationState]). */
sealed class RentalMode {
    object Connected : RentalMode()
    object Disconnected : RentalMode()
    data class VehicleSleeping(val vehicle: OnboardingVehicle) : RentalMode()
    data class VehicleConnecting(val vehicle: OnboardingVehicle) : RentalMode()
}
