package app.core

import com.we.weshare.account.data.ActionStatus
import kotlinx.coroutines.flow.first

/**
 * Keeps the account status source private; callers cannot read it.
 */
class UserStatusObserver(
    private val observeUserStatusUseCase: AccountStatusSource,
) {
    /** Returns once the account status reports the licence revalidation pending. */
    suspend operator fun invoke() {
        RevalidationStatusFlow(observeUserStatusUseCase.accountStatus).first { it == ActionStatus.PENDING }
    }
}
