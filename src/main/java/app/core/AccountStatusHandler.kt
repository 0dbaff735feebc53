/*
 * Sends a user account status to one of two callbacks, depending on whether the personal profile
 * is approved.
 */
package app.core

import com.we.weshare.account.data.UserAccountStatus

class AccountStatusHandler(
    private val onPersonalVerified: () -> Unit,
    private val onPersonalUnverified: () -> Unit
) : (UserAccountStatus) -> Unit {
    override fun invoke(status: UserAccountStatus) {
        if (status.personal.isProfileApproved) onPersonalVerified() else onPersonalUnverified()
    }
}
