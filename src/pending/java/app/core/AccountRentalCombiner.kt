package app.core

import com.we.weshare.account.data.UserAccountStatus
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

open class AccountRentalCombiner(
    val accountService: AccountService2,
    val vehicleRentalRepository: VehicleRentalRepository,
    val authRepository: ExternalLinkHandler,
) {
    /**
     * Emits whenever either source emits, once both have emitted at least once. Repeated account
     * states are dropped, and rentals must pass RENTAL_FILTER.
     */
    open fun observeAccountAndRental(): Observable<RentalEligibility> {
        val observable1 =
            accountService.accountStatusUpdates().distinctUntilChanged().doOnEach(
                LoggingConsumer.LOG_ACCOUNT,
            )
        val observable2 =
            vehicleRentalRepository.rentalUpdates().doOnEach(
                RentalLogger.LOG_RENTAL,
            ).filter(
                PredicateFunctions.RENTAL_FILTER,
            )
        return Observable.combineLatest(
            observable1,
            observable2,
            BiFunction { t1: UserAccountStatus, t2: Rental2 ->
                if (t1.isPersonalAndDlApproved() && t1.isDlRevalidationRequired()) {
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
