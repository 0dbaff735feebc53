package app.core

import com.we.weshare.account.data.UserAccountStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class AccountStatusSource(private val accountService: AccountService) {

  /**
   * Every read calls userAccountStatus again and builds a new source.
   */
  val accountStatus: Flow<UserAccountStatus>
    get() = accountService.userAccountStatus.asFlow()
}
