/*
 * Holds an ExternalLinkHandler and an AccountService2 together as one value.
 */
package app.core

internal class AuthAccountSession(
    val authRepository: ExternalLinkHandler,
    val accountService: AccountService2
)
