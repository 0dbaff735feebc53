package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

/** Whether the selected vehicle stands in a special zone sets the sheet's tag and snack bar title. */
class VehicleTagsUpdater(private val viewModel: RentalInfoViewModel) : (VehicleSearchContext.AvailabilityState) -> Unit {
    override fun invoke(state: VehicleSearchContext.AvailabilityState) {
        viewModel.sleepingFlag.value = state is VehicleSearchContext.AvailabilityState.Available
    }
}
