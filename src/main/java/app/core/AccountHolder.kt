/*
 * Holds an AccountService so it can be passed around as one object.
 */
package app.core

class AccountHolder(
    val accountService: AccountService,
)
