package app.core

import io.reactivex.Observable

/**
 * Whether the user's business profile is the one selected, from the account service (false until
 * the user switches to it).
 */
class AccountStateProvider(private val accountService: AccountService) {
    fun observeSignedIn(): Observable<Boolean> =
        (accountService as RegistrationAccountService).observeBusinessAccountSelected()
}
