/*
 * Used as a callback with a formatted elapsed-time string during a stopover. Each call replaces
 * the view model's vehicleState with a StopOver state built from the InStopOver snapshot and
 * pricing package fixed at construction.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class RentalElapsedTimeHandler(
    val viewModel: RentalInfoViewModel,
    val state: RideStatus.InStopOver,
    val pricingPackage: PackageState,
) : (String) -> Unit {
    /**
     * Only elapsedTime differs between calls. Minutes since updatedAt are recomputed on every call
     * and stay null when updatedAt is null.
     */
    override fun invoke(elapsedTime: String) {
        viewModel.vehicleState.value =
            RentalState.StopOver(
                state.plate,
                elapsedTime,
                state.updatedAt?.let { viewModel.dateFormattingService.calculateElapsedMinutes(it) },
                ChargingInfo(
                    isCharging = state.isCharging,
                    range = state.range,
                    level = state.level,
                ),
                PricingPackageInfo(
                    viewModel.extractVehicleName(pricingPackage),
                    state.price.toCurrencyState(viewModel.currencyFormat),
                    pricingPackage,
                ),
            )
    }
}
