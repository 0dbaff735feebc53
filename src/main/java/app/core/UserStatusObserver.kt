package app.core

import kotlinx.coroutines.flow.first

/**
 * Keeps the account status source private; callers cannot read it.
 */
class UserStatusObserver(
    private val observeUserStatusUseCase: AccountStatusSource,
) {
    /** Returns once the account status reports the licence revalidation pending. */
    suspend operator fun invoke() {
        PendingStatusFlow(RevalidationStatusFlow(observeUserStatusUseCase.accountStatus)).first()
    }
}
