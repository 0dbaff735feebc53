package app.core

import com.we.weshare.account.data.Business

class CurrentBusinessSource(val accountService: AccountService2) {
    fun getCurrentBusiness(): Single<OptionalValue<Business>> {
        // Only the first user's details are taken (the user's business profile is held there); an
        // empty stream ends in an error.
        return accountService.getUserDetails().distinctUntilChanged().map { OptionalValue(it.business) }.firstOrError()
    }
}
