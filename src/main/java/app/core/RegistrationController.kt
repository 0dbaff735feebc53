package app.core

/**
 * Its only state is the account service passed in at construction.
 */
class RegistrationController(val accountService: AccountService2)
