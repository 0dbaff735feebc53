package app.core

import io.reactivex.Single

/** Whether the signed-in account has a business profile (its trip history is then the business one). */
class ShouldShowBusinessProfile(private val accountService: AccountService2) {
    fun load(): Single<Boolean> = accountService.userAccountStatus.firstOrError().map { it.business != null }
}
