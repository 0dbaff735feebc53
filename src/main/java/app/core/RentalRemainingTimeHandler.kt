/*
 * Publishes a VehicleReserved state built from the reservation's plate and the given
 * remaining-minutes text, replacing the view model's vehicle state on each call.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class RentalRemainingTimeHandler(
    private val viewModel: RentalInfoViewModel,
    private val timeLimit: RideStatus.Reserved
) : Function1<String, Unit> {

    override fun invoke(remainingMinutes: String) {
        viewModel.vehicleState.value = RentalState.VehicleReserved(timeLimit.plate, remainingMinutes)
    }

}
