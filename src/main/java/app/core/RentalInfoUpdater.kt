/*
 * When invoked with an elapsed-time string, builds charging, plate and pricing-package details
 * from the captured in-ride state and publishes them as a RentalState.InRide on the view model's
 * vehicleState.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class RentalInfoUpdater(val viewModel: RentalInfoViewModel, val state: RideStatus.InRide, val pricingPackage: PackageState) : (String) -> Unit {
    override fun invoke(elapsedTime: String) {
        val chargingInfo = ChargingInfo(state.isCharging, state.range, state.level)
        val vehicleName = viewModel.extractVehicleName(pricingPackage)
        val priceState = state.price.toCurrencyState(viewModel.currencyFormat)
        val packageInfo = PricingPackageInfo(vehicleName, priceState, pricingPackage)
        viewModel.vehicleState.value = RentalState.InRide(elapsedTime, chargingInfo, state.plate, packageInfo)
    }
}
