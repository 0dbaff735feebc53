package app.core

/**
 * Turns the ride status into the container sheet's state: a selected vehicle with its range and
 * battery icon, the journey's booked vehicle selected, in a trip or a stopover expanded, none hidden.
 */
class VehicleStateListener(private val viewModel: RentalActionViewModel) : (RideStatus) -> Unit {
    override fun invoke(status: RideStatus) {
        viewModel.stateStore.value = when (status) {
            is RideStatus.Selected -> RentalActionViewModel.BottomSheetState.VehicleSelected(
                status.batteryInfo.batteryRange, viewModel.batteryLevelIconMapper(status.batteryInfo.batteryLevel)
            )
            RideStatus.Idle -> RentalActionViewModel.BottomSheetState.Hidden
            RideStatus.Loading -> RentalActionViewModel.BottomSheetState.Loading
            RideStatus.Unavailable -> RentalActionViewModel.BottomSheetState.Error
            is RideStatus.Reserved -> RentalActionViewModel.BottomSheetState.Selected
            is RideStatus.InRide, is RideStatus.InStopOver -> RentalActionViewModel.BottomSheetState.Expanded
        }
    }
}
