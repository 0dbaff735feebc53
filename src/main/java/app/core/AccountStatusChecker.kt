package app.core

class AccountStatusChecker(private val accountService: AccountService) {
    /**
     * True when the account holds a business profile, from the first account status.
     */
    fun hasCompletedAccountCheck(): Single<Boolean> =
        accountService.userAccountStatus.firstOrError().map { it.business != null }

}
