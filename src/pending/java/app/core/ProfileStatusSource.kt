package app.core

import io.reactivex.Observable

/**
 * Combines the account with the business profile selection and maps the result for a vehicle.
 * @param accountService - account service
 * @param businessProfileSelected - if current profile is business
 */
class ProfileStatusSource(
    private val accountService: AccountService,
    private val businessProfileSelected: AccountStateProvider
) : PaymentProcessor {

    /**
     * Emits once both sources have emitted, then on each emission of either; account updates equal
     * under AccountChanges.selector are skipped.
     */
    override fun processPayment(vehicleInfo: VehicleInfo): Observable<Price.Priced> =
        Observable.combineLatest(
            accountService.observeAccount().distinctUntilChanged(AccountChanges.selector),
            businessProfileSelected.observeSignedIn(),
            AccountProfileCombiner.instance
        ).map(ProfileStatusMapper(vehicleInfo, 19))

}
