package app.core

/**
 * Only holds the account service; the class declares no members of its own.
 */
public class AccountHolder3(private val accountService: AccountService2)
