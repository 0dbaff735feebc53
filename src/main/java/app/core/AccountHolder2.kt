/*
 * Holds an AccountService2 instance as a read-only property.
 */
package app.core

class AccountHolder2(val accountService: AccountService2)
