package app.core

import io.reactivex.functions.Function3

/**
 * The vehicle list can be opened while vehicles are shown, no journey runs and the price estimator
 * has no option selected.
 */
class RentalStateCombiner(private val state: VehicleRentalState) : Function3<List<VehicleInfo>, Journey, SelectedOption, Boolean> {
    override fun apply(vehicles: List<VehicleInfo>, journey: Journey, option: SelectedOption): Boolean =
        vehicles.isNotEmpty() && journey.isIdle() && option == SelectedOption.None
}
