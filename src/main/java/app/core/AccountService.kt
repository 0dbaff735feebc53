package app.core

import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import io.reactivex.Observable

/**
 * The signed-in user's account as streams: its status and the user. refresh() fetches the
 * account status again, which userAccountStatus then emits.
 */
interface AccountService {
    val userAccountStatus: Observable<UserAccountStatus>
    fun currentUser(): Observable<User>
    fun refresh()
    fun getUserId(): String
}
