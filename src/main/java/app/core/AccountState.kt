package app.core

import com.we.weshare.account.data.ActionStatus

/** The account as the reserve button reads it ([RentalEligibility.accountState]). */
sealed class AccountState {
    /** Signed in without a personal profile: the button is hidden. */
    object Ready : AccountState()
    object Guest : AccountState()
    object Unknown : AccountState()
    object Incomplete : AccountState()
    /** A suspended or rejected personal profile. */
    object Suspended : AccountState()
    data class DlRevalidation(val actionStatus: ActionStatus) : AccountState()
}
