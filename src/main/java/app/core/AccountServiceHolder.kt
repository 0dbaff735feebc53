package app.core

// TEMP placeholder for the account helper's AccountServiceHolder.
class AccountServiceHolder(val accountService: AccountService)
