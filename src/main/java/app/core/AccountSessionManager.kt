/*
 * Holds two injected collaborators and declares a closed session state that is either LoggedIn or
 * LoggedOut.
 */
package app.core

class AccountSessionManager constructor(
    private val loggedInAuthRepository: ExternalLinkHandler,
    private val accountService: AccountService2
) {
    sealed class SessionState2 {
        object LoggedIn : SessionState2()
        object LoggedOut : SessionState2()
    }


}
