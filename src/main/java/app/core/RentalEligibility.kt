package app.core

import com.we.weshare.account.data.UserAccountStatus

/**
 * Sealed, so a when over it is exhaustive; a refusal carries the account status and login state.
 */
sealed class RentalEligibility {
    /**
     * The account as the reserve button shows it; null where no state applies (an allowed rental,
     * an approved account). A signed-in user without a personal profile comes before a guest.
     */
    val accountState: AccountState?
        get() {
            val notAllowed = this as? RentalNotAllowed
            val status = notAllowed?.accountStatus
            val personal = status?.personal
            return when {
                personal == null && notAllowed?.isLoggedIn == true -> AccountState.Ready
                notAllowed != null && personal == null -> AccountState.Guest
                !status.isDlRevalidationRequired -> status?.dlRevalidationStatus?.let { AccountState.DlRevalidation(it) }
                status.isPersonalAndDlApproved -> null
                personal.isProfileIncomplete -> AccountState.Incomplete
                personal.isProfileSuspended || personal.isProfileRejected -> AccountState.Suspended
                else -> null
            }
        }

    data class RentalAllowed(val rental: Rental) : RentalEligibility()

    data class RentalNotAllowed(
        val accountStatus: UserAccountStatus,
        val isLoggedIn: Boolean
    ) : RentalEligibility()
}
