/*
 * Applies one ride status, paired with its pricing package, to the rental info view model. Each
 * call first stops both counters and refreshes package observation and resetting. It then branches
 * on the status. A selection builds the vehicle card and schedules tutorial help tags. Riding and
 * stopover start a one-second ascending ride timer. A reservation counts down to expiry and resets
 * on finish.
 */
package app.core

import com.we.weshare.rental.bottomsheet.info.RentalInfoViewModel
import app.core.ScreenContentSource.ScreenKey
import io.reactivex.rxkotlin.subscribeBy

class RentalInfoStateHandler(private val rentalInfoViewModel: RentalInfoViewModel) :
    (Pair<RideStatus, PricingPackage>) -> Unit {
    override fun invoke(state: Pair<RideStatus, PricingPackage>) {
        val rideStatus = state.first
        val pricingPackage = state.second
        // Stopping both counters up front leaves only the counter started by the branch below
        // running, so moving from reserved to in-ride never keeps the countdown ticking.
        rentalInfoViewModel.rideTimeCounter.stop()
        rentalInfoViewModel.reservationTimeCounter.stop()
        rentalInfoViewModel.observePackages(rideStatus)
        rentalInfoViewModel.packageResetter.handleStatus(rideStatus)
        when (rideStatus) {
            // Loading and Idle change nothing beyond the counter stop and the package observation
            // and reset above.
            RideStatus.Loading, RideStatus.Idle -> Unit
            is RideStatus.Selected -> {
                rentalInfoViewModel.packageResetter.handleChange(rideStatus.vehicleId)
                // Emptied so help tags from an earlier status don't show for the selected vehicle.
                rentalInfoViewModel.helpTags.value = emptyList()
                rentalInfoViewModel.vehicleState.value = RentalState.VehicleSelected(
                    model = rideStatus.modelName,
                    plate = rideStatus.plate,
                    pricingPackageInfo = PricingPackageInfo(
                        packageLength = rentalInfoViewModel.extractVehicleName(pricingPackage),
                        pricing = rideStatus.price.toCurrencyState(rentalInfoViewModel.currencyFormat),
                        pricingPackage = pricingPackage
                    )
                )
                // The previous subscription is disposed before it is replaced, so repeated
                // selections don't leave an older one delivering to the view model.
                rentalInfoViewModel.helpTagsSubscription.dispose()
                val hasDisplayedTutorial = rentalInfoViewModel.shouldShowSubscriptionPriceTutorial.hasDisplayedTutorial()
                val showTutorial = rentalInfoViewModel.shouldShowSubscriptionPriceTutorial.shouldShowTutorial()
                // True only when the tutorial hasn't been displayed and should be shown. For
                // example, hasDisplayedTutorial false with shouldShowTutorial true gives true, and
                // every other pair gives false.
                rentalInfoViewModel.helpTagsSubscription = Single.just(!hasDisplayedTutorial && showTutorial)
                    .subscribeBy(onSuccess = RentalInfoAction(rentalInfoViewModel))
                // Registering it lets the view model dispose it together with its other
                // disposables.
                rentalInfoViewModel.addDisposable(rentalInfoViewModel.helpTagsSubscription)
            }
            RideStatus.Unavailable -> Unit
            is RideStatus.InRide -> {
                rentalInfoViewModel.updateHelpTags(
                    if (rideStatus.isCharging) ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_ONGOING_CHARGING
                    else ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_ONGOING
                )
                // Ticks every 1000 ms counting up from the ride start. Each tick goes to an
                // updater holding the status and package captured at this call.
                rentalInfoViewModel.rideTimeCounter.start(
                    startTime = rideStatus.startDateTime,
                    interval = 1000,
                    isAscending = true,
                    onTickListener = ElapsedTimeCallback(
                        RentalInfoUpdater(
                            viewModel = rentalInfoViewModel,
                            state = rideStatus,
                            pricingPackage = pricingPackage
                        )
                    )
                )
            }
            is RideStatus.InStopOver -> {
                rentalInfoViewModel.updateHelpTags(
                    if (rideStatus.isCharging) ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_STOPOVER_CHARGING
                    else ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_STOPOVER
                )
                // The same one-second ascending timer as in a ride, but ticks go to the stopover
                // elapsed-time handler.
                rentalInfoViewModel.rideTimeCounter.start(
                    startTime = rideStatus.startDateTime,
                    interval = 1000L,
                    isAscending = true,
                    onTickListener = ElapsedTimeCallback(
                        RentalElapsedTimeHandler(
                            viewModel = rentalInfoViewModel,
                            state = rideStatus,
                            pricingPackage = pricingPackage
                        )
                    )
                )
            }
            is RideStatus.Reserved -> {
                rentalInfoViewModel.specialZoneVisible.value = false
                rentalInfoViewModel.observeVehicleSleeping()
                rentalInfoViewModel.updateHelpTags(
                    if (rideStatus.isCharging) ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_RESERVED_CHARGING
                    else ScreenKey.SCREEN_BOTTOMSHEET_JOURNEY_IN_RESERVED
                )
                // Counts toward the reservation expiry time and runs the reset action when it
                // finishes.
                rentalInfoViewModel.reservationTimeCounter.start(
                    startTime = rideStatus.reservationExpiryTime,
                    onTickListener = RentalRemainingTimeHandler(rentalInfoViewModel, rideStatus),
                    onFinishListener = RentalInfoResetAction(rentalInfoViewModel)
                )
            }
        }
    }
}
