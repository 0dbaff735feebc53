/*
 * Keeps an AccountService2 reference passed in through the constructor.
 */
package app.core

class AccountViewModelFactory2(
    private val accountService: AccountService2
)
