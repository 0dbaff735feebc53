package app.core

/**
 * Holds one AccountService and adds no behaviour of its own.
 */
internal class AccountServiceHolder(val accountService: AccountService)
