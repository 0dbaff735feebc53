package app.core

internal class AccountStatusChecker(private val accountService: AccountService2) {
    /**
     * Emits once both streams give a first value; errors if either completes empty.
     */
    fun hasCompletedAccountCheck(): Single<Boolean> {
        return Single.zip(
                accountService.accountStatus().firstOrError(),
                accountService.accountStatusChanges().distinctUntilChanged().map(AccountStatusMapper.toStatus).firstOrError(),
                ValueCombiner.statusCombiner)
    }

}
