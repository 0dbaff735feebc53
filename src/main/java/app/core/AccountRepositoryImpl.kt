/*
 * Backs registration and account operations with remote API calls, keeping a local session store
 * in step with their results. The reads for account status, registration steps, user details and
 * update status return an Observable that first emits any value cached in the session store, then
 * the one fetched from the API, which is written back to the store when it arrives. Writes wrap
 * their request in FirebaseData and map the reply to domain types through the injected converters;
 * some also update the store, but only after the call succeeds. Local flags such as registered,
 * skipped, verified and terms accepted are read and written on the store with no network call.
 */
package app.core

import com.we.weshare.account.data.MutableRegistrationStep
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.account.domain.account.AccountApi
import com.we.weshare.account.domain.account.dto.CreateUserRequest
import com.we.weshare.account.domain.account.dto.DLRevalidationStatusRequest
import com.we.weshare.account.domain.account.dto.MarketingConsentRequest
import com.we.weshare.account.domain.account.dto.RegistrationStepsDto
import com.we.weshare.account.domain.account.dto.ServiceAgreementDto
import com.we.weshare.account.domain.account.dto.ServiceAgreementRequest
import com.we.weshare.account.domain.account.dto.SetUserUpdateStatusRequest
import com.we.weshare.account.domain.account.dto.StartRegistrationStepRequest
import com.we.weshare.account.domain.account.dto.UserAddressDto
import com.we.weshare.account.domain.account.dto.UserAddressRequest
import com.we.weshare.account.domain.account.dto.UserDetailsDto
import com.we.weshare.account.domain.account.dto.UserDto
import com.we.weshare.account.domain.account.dto.UserPhoneNumberRequest
import com.we.weshare.account.domain.account.dto.UserStatusResponse
import com.we.weshare.account.domain.account.dto.UserUpdateStatusDto
import com.we.weshare.account.domain.identity.IdentityApi
import com.we.weshare.account.domain.identity.dto.CreateOrderIdRequest
import com.we.weshare.account.domain.identity.dto.OrderIdDto
import com.we.weshare.account.domain.identity.dto.OrderIdType
import com.we.weshare.account.domain.weshareid.WeShareIdApi
import com.we.weshare.account.domain.weshareid.dto.SendMagicLinkRequest
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.vault.Vault
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Each converter turns one DTO or domain type into its counterpart. The session store is both the
 * cache for the cached reads and the home of the local flags. The vault is used only by
 * sendMagicLink.
 */
class AccountRepositoryImpl(
    override val networkService: BooleanStateSource,
    private val weShareIdApi: WeShareIdApi,
    private val accountApi: AccountApi,
    private val identityApi: IdentityApi,
    private val userConverter: Converter3<UserDto, User>,
    private val addressConverter: Converter3<UserAddress2, UserAddressDto>,
    private val createUserConverter: Converter3<UserCreation, CreateUserRequest>,
    private val orderIdConverter: Converter3<OrderIdDto, OrderId>,
    private val registrationStepsConverter: Converter3<RegistrationStepsDto, RegistrationSteps>,
    private val registrationStepConverter: Converter3<MutableRegistrationStep, String>,
    private val userDetailsConverter: Converter3<UserDetailsDto, UserDetails>,
    private val userUpdateStatusConverter: Converter3<UserUpdateStatusDto, UserUpdateStatus>,
    private val registrationPreferences: UserSessionStore,
        private val vault: Vault
    ) : RegistrationRepository, NetworkAware {

    /**
     * Answers from the session's logged-in flag; no registration-step data is consulted.
     */
    override fun hasCompletedRegistration(): Boolean {
        return registrationPreferences.isLoggedIn
    }

    override fun getUserAccountStatus(): Observable<UserAccountStatus> {
        // The cache is read when this method is called, not on subscription, so a value stored in
        // between is not emitted from cache. A fetched status is stored only after a successful
        // call.
        val apiObserver = safeFirebaseCall(accountApi.getUserStatus())
            .map { response: UserStatusResponse -> response.accountStatus }
            .doOnSuccess { registrationPreferences.accountStatus = it }
            .toObservable()
        // A cached value, if any, is emitted before the one fetched from the API
        return registrationPreferences.accountStatus
            ?.let { Observable.just(it).concatWith(apiObserver) }
            ?: apiObserver
    }

    override fun isVerified(): Boolean {
        return registrationPreferences.isVerified
    }

    override fun setTermsAccepted(termsAccepted: Boolean) {
        registrationPreferences.setTermsAccepted(termsAccepted)
    }

    override fun doesUserExist(): Single<Boolean> {
        return safeFirebaseCall(accountApi.doesUserExist())
    }

    override fun setEmailVerified(verified: Boolean) {
        registrationPreferences.setEmailVerified(verified)
    }

    /**
     * The session is cleared only once the delete completes; on error the stored session stays in
     * place.
     */
    override fun deleteUser(): Completable {
        return handleCompletable(accountApi.deleteUser())
            .doOnComplete {
                registrationPreferences.clearSession()
            }
    }

    override fun updateMarketingConsent(
        marketingConsent: Boolean
    ): Single<User> {
        // The reply is the updated user, converted to the domain model; the cached user is not
        // changed here.
        return safeFirebaseCall(
            accountApi.updateMarketingConsent(FirebaseData(MarketingConsentRequest(marketingConsent)))
        )
            .map { userConverter.convert(it) }
    }

    override fun getRegistrationSteps(): Observable<RegistrationSteps> {
        // Emission order is cached steps, then fresh steps, then completion. If the API call fails
        // after a cached emission, the subscriber gets the cached value and then the error.
        val apiObserver = safeFirebaseCall(accountApi.getRegistrationSteps())
            .map { registrationStepsConverter.convert(it) }
            .doOnSuccess { registrationPreferences.registrationSteps = it }
            .toObservable()
        return registrationPreferences.registrationSteps
            ?.let { Observable.just(it).concatWith(apiObserver) }
            ?: apiObserver
    }

    /**
     * The cached user comes first, but a fetched user is not written back here; in this class only
     * fetchCurrentUser stores a fetched user.
     */
    override fun getUser(): Observable<User> {
        val apiObserver = safeFirebaseCall(accountApi.getUser())
            .map { userConverter.convert(it) }
            .toObservable()
        return registrationPreferences.currentUser
            ?.let { Observable.just(it).concatWith(apiObserver) }
            ?: apiObserver
    }

    override fun getUserDetails(): Observable<UserDetails> {
        // retryWhen resubscribes to the raw API call on failure, so each retry reissues the
        // request before any conversion or caching. The retry policy comes from RetryWithBackoff.
        val apiObserver = safeFirebaseCall(accountApi.getUserDetails())
            .retryWhen(RetryWithBackoff(5, 500L, 0.1f))
            .map { userDetailsConverter.convert(it) }
            .doOnSuccess { registrationPreferences.userDetails = it }
            .toObservable()
        return registrationPreferences.userDetails
            ?.let { Observable.just(it).concatWith(apiObserver) }
            ?: apiObserver
    }

    override fun getUserUpdateStatus(): Observable<UserUpdateStatus> {
        // Follows the cached-then-fetched pattern; updateUserStatus also edits this cached value
        // after a successful write.
        val apiObserver = safeFirebaseCall(accountApi.getUserUpdateStatus())
            .map { userUpdateStatusConverter.convert(it) }
            .doOnSuccess { registrationPreferences.userUpdateStatus = it }
            .toObservable()
        return registrationPreferences.userUpdateStatus
            ?.let { Observable.just(it).concatWith(apiObserver) }
            ?: apiObserver
    }

    /**
     * The flag picks the order type: true sends REVALIDATION and false sends REGISTRATION. The
     * licence type is passed through as is, null included.
     */
    override fun createOrderId(
        revalidation: Boolean, driversLicenseType: DriversLicenseType?
    ): Single<OrderId> {
        return safeFirebaseCall(
            identityApi.createUserOrder(
                FirebaseData(
                    CreateOrderIdRequest(
                        if (revalidation) {
                            OrderIdType.REVALIDATION
                        } else {
                            OrderIdType.REGISTRATION
                        },
                        driversLicenseType
                    )
                )
            )
        ).map { orderIdConverter.convert(it) }
    }

    /**
     * The agreement goes out as a one-item list pairing the document ID with the index. The
     * Observable emits the converted user once, or the error.
     */
    override fun acceptServiceAgreement(
        index: Int, serviceDocumentsId: String
    ): Observable<User> = safeFirebaseCall(
        accountApi.updateServiceAgreement(
            FirebaseData(ServiceAgreementRequest(listOf(ServiceAgreementDto(serviceDocumentsId, index))))
        )
    )
        .map { userConverter.convert(it) }
        .toObservable()

    /**
     * Unlike the other updates, the reply is returned as the raw UserDto, with no conversion or
     * caching.
     */
    override fun updatePhoneNumber(userPhoneNumber: String): Single<UserDto> {
        return safeFirebaseCall(accountApi.updatePhoneNumber(FirebaseData(UserPhoneNumberRequest(userPhoneNumber))))
    }

    override fun updateUserStatus(
        domain: UserUpdateStatus.Domain, status: UserUpdateStatus.Status
    ): Completable {
        // The store receives only the new status, not the domain, and is changed only after the
        // server call completes.
        return handleCompletable(
            accountApi.setUserUpdateStatus(FirebaseData(SetUserUpdateStatusRequest(domain.value, status.value)))
        )
            .doOnComplete {
                registrationPreferences.updateUserUpdateStatus(status)
            }
    }

    /**
     * Sends a fixed PENDING status and discards the reply. Nothing here catches exceptions, so any
     * exception from the call propagates to the calling coroutine.
     */
    override suspend fun updateDlRevalidationStatus() {
        accountApi.updateDLRevalidationStatus(
            FirebaseData(DLRevalidationStatusRequest("PENDING"))
        )
    }

    /**
     * With the flag false, no request is made and true is emitted at once. Either way the token
     * time is stored after success reaches the subscriber, and never on error.
     */
    override fun deleteFcmToken(deviceDataSaver: Boolean): Single<Boolean> =
        (
            if (deviceDataSaver) {
                safeFirebaseCall(accountApi.deleteFcmToken())
            } else {
                Single.just(true)
            }
        )
            .doAfterSuccess {
                registrationPreferences.setUserUpdateTokenTime()
            }

    /**
     * The first argument is the vault's HMAC-SHA256 hex of the ID. The request body carries the
     * plain ID and the request ID.
     */
    override fun sendMagicLink(weShareId: String, requestId: String): Completable =
        handleCompletable(
            weShareIdApi.sendMagicLink(
                vault.hmacSha256Hex(weShareId),
                FirebaseData(SendMagicLinkRequest(weShareId, requestId))
            )
        )

    /**
     * Reads the store directly with no fetch, so the result may be null.
     */
    override fun getCachedUser(): User? {
        return registrationPreferences.currentUser
    }

    override fun isRegistered(): Boolean = registrationPreferences.isRegistered

    override fun setRegistered(flag: Boolean) {
        registrationPreferences.isRegistered = flag
    }

    override fun isRegistrationSkipped(): Boolean = registrationPreferences.isRegistrationSkipped

    override fun setSkipRegistration(flag: Boolean) {
        registrationPreferences.isRegistrationSkipped = flag
    }

    /** The stored registered flag, read when subscribed; completes after it. */
    override fun observeRegistrationFlag(): Observable<Boolean> =
        Observable.fromCallable { registrationPreferences.isRegistered }

    /**
     * The cached user unless forceRefresh or none is cached; a fetched user replaces the cache.
     */
    override fun fetchCurrentUser(forceRefresh: Boolean): Single<User> =
        registrationPreferences.currentUser?.takeUnless { forceRefresh }?.let { Single.just(it) }
            ?: safeFirebaseCall(accountApi.getUser())
                .map { userConverter.convert(it) }
                .doOnSuccess { registrationPreferences.currentUser = it }

    /**
     * The step is converted to its string form for the request. The API's Boolean reply is passed
     * on unchanged.
     */
    override fun updateRegistrationStep(
        registrationStep: MutableRegistrationStep
    ): Single<Boolean> = safeFirebaseCall(
        accountApi.startRegistrationStep(
            FirebaseData(StartRegistrationStepRequest(registrationStepConverter.convert(registrationStep)))
        )
    )

    /**
     * The address is converted to a DTO on the way out and the reply to a User on the way back; no
     * cache is touched.
     */
    override fun updateAddress(address: UserAddress2): Single<User> {
        return safeFirebaseCall(
            accountApi.updateAddress(
                FirebaseData(UserAddressRequest(addressConverter.convert(address)))
            )
        )
            .map { userConverter.convert(it) }
    }

    /**
     * Marketing consent travels as a separate argument beside the converted creation request.
     */
    override fun createUserWithAddress(
        isMarketingConsentSelected: Boolean, userCreation: UserCreation
    ): Single<Boolean> = safeFirebaseCall(
        accountApi.createUserWithAddress(
            isMarketingConsentSelected,
            FirebaseData(createUserConverter.convert(userCreation))
        )
    )

    override fun submitFcmToken(token: String): Single<Boolean> {
        return safeFirebaseCall(accountApi.submitFcmToken(FirebaseData(token)))
    }
}
