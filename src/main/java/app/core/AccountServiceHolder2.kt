/*
 * Holds one AccountService2 instance in a read-only property.
 */
package app.core

class AccountServiceHolder2(val accountService: AccountService2)
