package app.core

/**
 * Keeps the account status source private; callers cannot read it.
 */
class UserStatusObserver(
    private val observeUserStatusUseCase: AccountStatusSource,
)
