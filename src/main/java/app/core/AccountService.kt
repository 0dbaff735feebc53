package app.core

import com.we.weshare.account.data.UserAccountStatus
import io.reactivex.Observable

// TEMP placeholder for the account helper's AccountService.
interface AccountService {
    val userAccountStatus: Observable<UserAccountStatus>
}
