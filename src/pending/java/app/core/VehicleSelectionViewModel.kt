/*
 * Narrows the parent combiner's eligibility stream for vehicle selection.
 */
package app.core

import io.reactivex.Observable

class VehicleSelectionViewModel(
    accountService: AccountService,
    vehicleRentalRepository: VehicleRentalRepository,
    authRepository: ExternalLinkHandler
) : AccountRentalCombiner(
    accountService,
    vehicleRentalRepository,
    authRepository
) {

    override fun invoke(): Observable<RentalEligibility> {
        // Keeps an item when an active rental exists, or when compliance failed without one. Only
        // compliance passed with no active rental is dropped.
        return super.invoke()
            .filter { (isCompliancePassed, activeRentalPresent) ->
                (!isCompliancePassed && !activeRentalPresent) || activeRentalPresent
            }
    }
}
