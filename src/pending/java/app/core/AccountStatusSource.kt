package app.core

import com.we.weshare.account.data.UserAccountStatus

class AccountStatusSource(private val accountService: AccountService) {

  /**
   * Every read calls observeAccountStatus again and builds a new source.
   */
  val accountStatus: SuspendSource<UserAccountStatus>
    get() = accountService.observeAccountStatus().just()
}
