package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel

class RentalElapsedTimeHandler(
    val viewModel: RentalInfoViewModel,
    val rental: RentalInfo.InStopOver,
    val formatter: RentalFormatter,
) : (String) -> Unit {
    /**
     * Rebuilds the whole Active state on every elapsed-time tick, re-reading plate, charging and
     * price from rental each time. A null timestamp stays null.
     */
    override fun invoke(elapsedTime: String) {
        viewModel.vehicleState.value =
            RentalState.Active(
                rental.plate,
                elapsedTime,
                rental.timestamp?.let { viewModel.timestampParser.parse(it) },
                ChargingInfo(
                    isCharging = rental.isCharging,
                    range = rental.range,
                    level = rental.level,
                ),
                PricingPackageInfo(
                    viewModel.extractVehicleName(formatter),
                    AppHelper.formatMoney(rental.price, viewModel.currencyFormat),
                    formatter,
                ),
            )
    }
}
