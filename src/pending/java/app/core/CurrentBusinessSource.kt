package app.core

import com.we.weshare.account.data.Business

class CurrentBusinessSource(val accountService: AccountService2) {
    fun getCurrentBusiness(): Single<OptionalValue<Business>> {
        // Only the first user is taken; an empty stream ends in an error.
        return accountService.currentUser().distinctUntilChanged().map(AccountMappers.toOptionalBusiness).firstOrError()
    }
}
