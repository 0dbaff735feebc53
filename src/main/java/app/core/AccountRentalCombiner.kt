/*
 * Merges the account status stream with the filtered rental stream into a RentalEligibility value
 * that is rebuilt whenever either stream emits.
 */
package app.core

import com.we.weshare.account.data.UserAccountStatus
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

open class AccountRentalCombiner(
    val accountService: AccountService2,
    val vehicleRentalRepository: VehicleRentalRepository,
    val authRepository: ExternalLinkHandler,
) {
    open fun observeAccountAndRental(): Observable<RentalEligibility> {
        // distinctUntilChanged drops repeated equal statuses, so an unchanged status never
        // rebuilds the result.
        val observable1 =
            accountService.userAccountStatus.distinctUntilChanged().doOnNext {
                AppLogger2.log("getAccountObservable(%s)", it)
            }
        val observable2 =
            vehicleRentalRepository.getRentals().doOnNext(
                RentalConsumer.instance,
            ).filter(
                PredicateFunctions.RENTAL_FILTER,
            )
        // combineLatest emits nothing until both streams have emitted once. After that the latest
        // status decides: when both flags hold, the latest rental is wrapped as allowed; otherwise
        // the status and authRepository.isEnabled(), read again on each emission, are wrapped as
        // not allowed.
        return Observable.combineLatest(
            observable1,
            observable2,
            BiFunction { t1: UserAccountStatus, t2: Rental ->
                if (t1.isPersonalAndDlApproved && t1.isDlRevalidationRequired) {
                    RentalEligibility.RentalAllowed(
                        t2,
                    )
                } else {
                    RentalEligibility.RentalNotAllowed(
                        t1,
                        authRepository.isEnabled(),
                    )
                }
            },
        )
    }
}
