package app.core

import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The account service (RegistrationAccountService) as the push handler, the identity step, payment
 * and the registration screens call it: refresh() fetches the account status again,
 * loadUserDetails() the user's details, observeUserUpdateStatusErrors() the payment update status.
 */
interface AccountService2 {
    val userAccountStatus: BehaviorSubject<UserAccountStatus>
    fun refresh()
    fun loadUserDetails()
    fun observeUserUpdateStatusErrors()
    fun currentUser(): Observable<User>
    fun getRegistrationSteps(): BehaviorSubject<RegistrationSteps>
    fun getUserDetails(): BehaviorSubject<UserDetails>
}
