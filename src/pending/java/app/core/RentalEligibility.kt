package app.core

import com.we.weshare.account.data.UserAccountStatus

/**
 * Sealed, so a when over it is exhaustive; a refusal carries the account status and login state.
 */
sealed class RentalEligibility {
    data class RentalAllowed(val rental: Rental) : RentalEligibility()

    data class RentalNotAllowed(
        val accountStatus: UserAccountStatus,
        val isLoggedIn: Boolean
    ) : RentalEligibility()
}
