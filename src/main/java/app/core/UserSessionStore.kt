/*
 * Contract for the signed-in user's session: the current user, account and registration status,
 * profile details and update status. It adds setters for terms acceptance, email verification,
 * onboarding, pending updates and forced licence revalidation. Read-only checks report login,
 * verification, registration and detail completeness, and clearSession resets the session.
 */
package app.core

import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails
import com.we.weshare.account.data.UserUpdateStatus

interface UserSessionStore {
    var currentUser: User?
    var accountStatus:UserAccountStatus
    var registrationSteps: RegistrationSteps
    var userDetails: UserDetails?
    var userUpdateStatus:UserUpdateStatus?
    fun setTermsAccepted(value: Boolean)
    fun setEmailVerified(value: Boolean)
    fun setOnboardingComplete(value: Boolean)
    fun setUpdatePending(value: Boolean)
    val isUserDetailsComplete:Boolean
    val isLoggedIn: Boolean
    val isVerified: Boolean
    val isRegistrationComplete: Boolean
    fun clearSession()
    var isRegistered: Boolean
    var isRegistrationSkipped: Boolean
    fun updateUserUpdateStatus(status: UserUpdateStatus.Status)
    fun setUserUpdateTokenTime()
    /** The map asks for a driving-licence revalidation whatever the licence's status. */
    fun isRevalidationForced(): Boolean
    fun setRevalidationForced(value: Boolean)
}
