package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class RentalInfoUpdater(val viewModel: RentalInfoViewModel, val info: RideStatus.InRide, val scope: RentalDetails) : (String) -> Unit {
    override fun invoke(elapsedTime: String) {
        // Each tick rebuilds the whole Ride state from the captured ride info and replaces
        // vehicleState.
        val chargingInfo = ChargingInfo(info.isCharging, info.range, info.level)
        val vehicleName = viewModel.extractVehicleName(scope)
        val priceState = AppHelper.toCurrencyState(info.price, viewModel.currencyFormat)
        val packageInfo = PricingPackageInfo(vehicleName, priceState, scope)
        viewModel.vehicleState.value = RentalState.Ride(elapsedTime, chargingInfo, info.plate, packageInfo)
    }
}
