package app.core

/**
 * Wraps a single AccountService so it can be passed as one object.
 */
class AccountServiceHolder(
    val accountService: AccountService
)
