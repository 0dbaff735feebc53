/*
 * Declares the registration contract in four shapes. Plain getters and setters handle flags that
 * are read and written at once. Observable streams carry the user, account status, steps, details
 * and update status. Single and Completable calls cover one-shot changes, and there is one suspend
 * function. Callers pick the shape they need and subscribe to the Rx results themselves.
 */
package app.core

import com.we.weshare.account.data.MutableRegistrationStep
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.account.domain.account.dto.UserDto
import com.we.weshare.core.model.DriversLicenseType
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The account service's user, registration and status data, from the session cache and the
 * account API.
 */
interface RegistrationRepository {
    /**
     * Synchronous and nullable, so callers must handle a null user; getUser and fetchCurrentUser
     * are the Rx routes to a user.
     */
    fun getCachedUser(): User?
    fun getUser(): Observable<User>
    fun fetchCurrentUser(forceRefresh: Boolean): Single<User>
    fun getUserAccountStatus(): Observable<UserAccountStatus>
    fun getRegistrationSteps(): Observable<RegistrationSteps>
    fun getUserDetails(): Observable<UserDetails>
    fun getUserUpdateStatus(): Observable<UserUpdateStatus>
    fun updateUserStatus(domain: UserUpdateStatus.Domain, status: UserUpdateStatus.Status): Completable
    fun updateRegistrationStep(step: MutableRegistrationStep): Single<Boolean>
    fun isRegistered(): Boolean
    fun setRegistered(flag: Boolean)
    fun isRegistrationSkipped(): Boolean
    fun setSkipRegistration(flag: Boolean)
    fun observeRegistrationFlag(): Observable<Boolean>
    fun deleteFcmToken(needSync: Boolean): Single<Boolean>
    fun hasCompletedRegistration(): Boolean
    fun isVerified(): Boolean
    fun setTermsAccepted(termsAccepted: Boolean)
    fun doesUserExist(): Single<Boolean>
    fun setEmailVerified(verified: Boolean)
    fun deleteUser(): Completable
    fun updateMarketingConsent(marketingConsent: Boolean): Single<User>
    /**
     * driversLicenseType may be null, so an order id can be requested without a licence type.
     */
    fun createOrderId(revalidation: Boolean, driversLicenseType: DriversLicenseType?): Single<OrderId>
    fun acceptServiceAgreement(index: Int, serviceDocumentsId: String): Observable<User>
    fun updatePhoneNumber(userPhoneNumber: String): Single<UserDto>
    /**
     * The only suspend member, so it is called from a coroutine rather than subscribed to.
     */
    suspend fun updateDlRevalidationStatus()
    fun sendMagicLink(weShareId: String, requestId: String): Completable
    fun updateAddress(address: UserAddress2): Single<User>
    fun createUserWithAddress(isMarketingConsentSelected: Boolean, userCreation: UserCreation): Single<Boolean>
    fun submitFcmToken(token: String): Single<Boolean>
}
