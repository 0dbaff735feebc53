/*
 * Keeps the user's account, registration, subscription and profile state in RxJava
 * BehaviorSubjects, so late observers get the latest value, and fills them from
 * RegistrationRepository and SubscriptionRepository calls whose errors go to ErrorHandler. Many
 * repository calls are skipped when authRepository.isEnabled() is false. refresh() is the hub: it
 * streams account statuses and, depending on the personal profile status, loads user details or
 * registration steps. clearRegistrationData() and deleteFcmTokenAndReset() empty the state and
 * then call refresh() again. Some values, such as the last seen email and the registration city,
 * live in SharedPreferenceService instead.
 */
package app.core

import com.we.weshare.account.data.MutableRegistrationStep
import com.we.weshare.account.data.ProfileStatus
import com.we.weshare.account.data.RegistrationSteps
import com.we.weshare.account.data.Status
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.account.data.User
import com.we.weshare.account.data.UserAccountStatus
import com.we.weshare.account.data.UserDetails
import com.we.weshare.account.data.UserUpdateStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

open class RegistrationAccountService(
    private val errorHandler: ErrorHandler,
    private val authRepository: ExternalLinkHandler,
    private val registrationRepository: RegistrationRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val tracking: TrackingService,
    private val sharedPreferenceService: SharedPreferenceService
) : AccountService, AccountService2 {
    /**
     * Subjects created without a default stay empty until their first push, so new subscribers
     * receive nothing until then; subscriptionStatus and businessAccountSelected start with a
     * value.
     */
    private val accountStatus = BehaviorSubject.create<UserAccountStatus>()
    private val userDetails = BehaviorSubject.create<UserDetails>()
    private val registrationSteps = BehaviorSubject.create<RegistrationSteps>()
    private val userUpdateStatus = BehaviorSubject.create<UserUpdateStatus>()
    private val subscriptionStatus =
        BehaviorSubject.createDefault(createDefaultSubscriptionStatus())
    private val currentUser = BehaviorSubject.create<User>()
    private val businessAccountSelected = BehaviorSubject.createDefault(false)

    /**
     * Seeds currentUser from the repository cache, if there is one, so getUserId() can answer
     * before fetchCurrentUser() completes.
     */
    init {
        registrationRepository.getCachedUser()?.let {
            currentUser.onNext(it)
        }
    }

    fun isBusinessAccountSelected(): Boolean = businessAccountSelected.getValue() ?: false

    /**
     * Forwards every status from the repository stream into userUpdateStatus; the returned
     * Disposable is dropped, so the stream runs until it ends or errors.
     */
    override fun observeUserUpdateStatusErrors() {
        if (!authRepository.isEnabled()) {
            return
        }
        registrationRepository.getUserUpdateStatus().subscribeBy(
            onError = { errorHandler.handle(it) },
            onNext = { status ->
                userUpdateStatus.onNext(status)
            }
        )
    }

    /**
     * Initial value of subscriptionStatus, and what isSubscriptionActive() reads until a fetch
     * succeeds: inactive, not renewing, zero remaining days, a billing cycle duration of 30 and
     * both dates set to the moment of creation.
     */
    fun createDefaultSubscriptionStatus() = SubscriptionStatus(
        events = emptyList(),
        status = Status.INACTIVE,
        renew = false,
        remainingDays = 0,
        trialMonth = false,
        calculationDate = Date(),
        estimatedCycleEnd = Date(),
        billingCycleDuration = 30
    )

    /**
     * Steps and details are reset first, then refresh re-emits. When auth is
     * disabled, that emission is UserAccountStatus(null, null).
     */
    fun clearRegistrationData() {
        // Tracking and auth state are cleared before the subjects are reset, so the refresh() at
        // the end runs against the cleared auth state.
        tracking.setUserId(null)
        authRepository.clear()
        registrationSteps.onNext(RegistrationSteps())
        userDetails.onNext(UserDetails())
        refresh()
    }

    /**
     * Once the repository call succeeds, refresh() reloads the account status so observers see the
     * new stage; on error nothing is refreshed.
     */
    fun submitRegistrationStep(step: MutableRegistrationStep) {
        if (!authRepository.isEnabled()) {
            return
        }
        registrationRepository.updateRegistrationStep(step).subscribeBy(
            onError = { errorHandler.handle(it) }
        ) {
            refresh()
        }
    }

    fun updateUserStatus(
        domain: UserUpdateStatus.Domain,
        status: UserUpdateStatus.Status
    ) {
        if (!authRepository.isEnabled()) {
            return
        }
        // Fire-and-forget: only errors are handled, and success has no callback.
        registrationRepository.updateUserStatus(domain, status).subscribeBy({
            errorHandler.handle(it)
        })
    }

    fun isRegistered(): Boolean {
        return registrationRepository.isRegistered()
    }

    override val userAccountStatus: BehaviorSubject<UserAccountStatus>
        get() = accountStatus

    fun isRegistrationSkipped(): Boolean {
        return registrationRepository.isRegistrationSkipped()
    }

    fun setRegistered(flag: Boolean) {
        registrationRepository.setRegistered(flag)
    }

    fun setSkipRegistration(flag: Boolean) {
        registrationRepository.setSkipRegistration(flag)
    }

    fun observeRegistrationFlag(): Single<Boolean> {
        // Each emitted flag is passed to authRepository.setLoading as it arrives;
        // flatMapCompletable completes only once the repository stream completes.
        val completion = registrationRepository.observeRegistrationFlag()
            .flatMapCompletable { Completable.fromAction { authRepository.setLoading(it) } }
        // Emits true once the completion finishes, false on any error
        return completion.toSingle { true }
            .onErrorResumeNext(Single.just(false))
    }

    fun fetchCurrentUser(forceRefresh: Boolean) {
        // The first lambda handles errors, and the second publishes the fetched user, which also
        // changes what getUserId() returns.
        registrationRepository.fetchCurrentUser(forceRefresh).subscribeBy(
            {
                errorHandler.handle(it)
            },
            {
                currentUser.onNext(it)
            }
        )
    }

    override fun currentUser(): BehaviorSubject<User> {
        return currentUser
    }

    override fun getRegistrationSteps(): BehaviorSubject<RegistrationSteps> {
        return registrationSteps
    }

    fun getUserUpdateStatus(): BehaviorSubject<UserUpdateStatus> {
        return userUpdateStatus
    }

    /**
     * Cold: nothing is requested until the caller subscribes. Only a successful result reaches
     * subscriptionStatus; if an error still gets through RetryWithBackoff, it goes to the caller
     * and the previous value stays.
     */
    fun fetchSubscriptionStatusWithRetry(): Single<SubscriptionStatus> {
        return subscriptionRepository.getSubscriptionStatus()
            .retryWhen(RetryWithBackoff(5, 500L, 0.1f))
            .doOnSuccess { status ->
                subscriptionStatus.onNext(status)
            }
    }

    fun getSubscriptionStatus(): BehaviorSubject<SubscriptionStatus> {
        return subscriptionStatus
    }

    override fun refresh() {
        if (!authRepository.isEnabled()) {
            accountStatus.onNext(UserAccountStatus(null, null))
            return
        }
        // distinctUntilChanged drops a status equal to the previous one, so the branch below runs
        // only on change. registrationSteps is emptied on subscribe, before any emission. The work
        // runs on the io scheduler, and results arrive on the main thread.
        registrationRepository.getUserAccountStatus()
            .distinctUntilChanged()
            .doOnSubscribe { registrationSteps.onNext(RegistrationSteps()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                it.subscribeBy(errorHandler::handle, onNext = { status ->
                    accountStatus.onNext(status)
                    val profileStatus = status.personal?.status
                    when (profileStatus) {
                        ProfileStatus.APPROVED -> {
                            // The registration_completed preference makes the success events fire
                            // once; later approvals only reload details. Example: the first
                            // APPROVED emission with a stored city id tracks Result=success plus
                            // that CityId, then sets the flag.
                            if (!sharedPreferenceService.getBoolean(
                                    "registration_completed"
                                )
                            ) {
                                val params = mutableMapOf(
                                    AnalyticsParam.Result to "success"
                                )
                                sharedPreferenceService.getString("registration_city_id", null)
                                    ?.let {
                                        params[AnalyticsParam.CityId] = it
                                    }
                                tracking.track(
                                    TrackingEvent.AfInitiatedCheckout,
                                    AnalyticsKeys.RegistrationSuccess,
                                    params
                                )
                                tracking.trackAppEvent(TrackingEvent.AppEvent.AppRegistrationCompleted)
                                sharedPreferenceService.putBoolean(
                                    "registration_completed",
                                    true
                                )
                            }
                            loadUserDetails()
                        }

                        ProfileStatus.INCOMPLETE ->
                        {
                            // An incomplete profile marks the user registered and loads the
                            // remaining steps. isEnabled() is checked again because this runs
                            // later, on the main thread, after the guard at the top.
                            registrationRepository.setRegistered(true)
                            if (authRepository.isEnabled()) {
                                registrationRepository.getRegistrationSteps().subscribeBy(
                                    onError = { errorHandler.handle(it) },
                                    onNext = { registrationSteps.onNext(it) })
                            }
                        }

                        // Rejected or suspended users still get their details loaded.
                        ProfileStatus.REJECTED, ProfileStatus.SUSPENDED -> {
                            loadUserDetails()
                        }

                        else -> Unit
                    }
                })
            }
    }

    override fun loadUserDetails() {
        if (!authRepository.isEnabled()) {
            return
        }
        // The email is stored only when it differs from the saved one, and a null email keeps the
        // old value; the details are published either way.
        registrationRepository.getUserDetails().subscribeBy(onError = { errorHandler.handle(it) }) {
            it.email?.let { email ->
                if (sharedPreferenceService.getString("last_seen_email", null) != email) {
                    sharedPreferenceService.putString("last_seen_email", email, null)
                }
            }
            userDetails.onNext(it)
        }
    }

    fun getLastSeenEmail(): String? {
        return sharedPreferenceService.getString("last_seen_email", null)
    }

    /**
     * Logout tracking and clearing run on both success and failure, so a failed token delete never
     * blocks the reset; [onReset] runs after the reset.
     */
    fun deleteFcmTokenAndReset(needSync: Boolean, onReset: () -> Unit = {}) {
        registrationRepository.deleteFcmToken(needSync)
            .doOnSuccess { }
            .doAfterTerminate { onReset() }
            .let {
                it.subscribeBy({
                    AppLogger2.log("FCM token delete failed : %s", it.message)
                    tracking.track(TrackingEvent.LogoutTap, AnalyticsKeys.PersonalData)
                    clearRegistrationData()
                }) {
                    AppLogger2.debug("FCM token delete success")
                    tracking.track(TrackingEvent.LogoutTap, AnalyticsKeys.PersonalData)
                    clearRegistrationData()
                }
            }
    }

    /**
     * Deferred: the clearing happens on the subscriber's thread each time the Completable is
     * subscribed, not when this method is called.
     */
    fun resetRegistrationAsync(): Completable {
        return Completable.fromAction { clearRegistrationData() }
    }

    fun getRegistrationCityId(): String? {
        return sharedPreferenceService.getString("registration_city_id", null)
    }

    /**
     * Prefers the cached user's id and otherwise falls back to authRepository.getDetails(); the !!
     * throws when that is null too.
     */
    override fun getUserId(): String {
        return currentUser.getValue()?.id ?: authRepository.getDetails()!!
    }

    /**
     * Both start methods go through submitRegistrationStep, so they do nothing when auth is
     * disabled and trigger a refresh on success.
     */
    fun startIdentityVerification() {
        submitRegistrationStep(MutableRegistrationStep.ITM_IDENTITY_VERIFICATION)
    }

    fun startPaymentVerification() {
        submitRegistrationStep(MutableRegistrationStep.ADYEN_PAYMENT_VERIFICATION)
    }

    /**
     * Reads only the cached value, so it is false until a fetch has stored an ACTIVE status.
     */
    fun isSubscriptionActive(): Boolean {
        return getSubscriptionStatus().getValue()?.status == Status.ACTIVE
    }

    /**
     * Side effects happen per subscriber: every user updates currentUser, and errors are both
     * handled here and passed on downstream.
     */
    fun observeUser(): Observable<User> {
        return registrationRepository.getUser()
            .doOnNext { currentUser.onNext(it) }
            .doOnError { errorHandler.handle(it) }
    }

    /**
     * Both mark methods are fire-and-forget updates of the PAYMENT domain through
     * updateUserStatus.
     */
    fun markPaymentNotStarted() {
        updateUserStatus(UserUpdateStatus.Domain.PAYMENT, UserUpdateStatus.Status.NOT_STARTED)
    }

    fun markPaymentWaiting() {
        updateUserStatus(UserUpdateStatus.Domain.PAYMENT, UserUpdateStatus.Status.WAITING)
    }

    /**
     * New subscribers get the current value at once and then only changes; setting the same value
     * again emits nothing.
     */
    fun observeBusinessAccountSelected(): Observable<Boolean> {
        return businessAccountSelected.distinctUntilChanged()
    }

    /**
     * The stored id is added as CityId to the registration success event in refresh().
     */
    fun setRegistrationCityId(cityId: String?) {
        sharedPreferenceService.putString("registration_city_id", cityId, null)
    }

    fun setBusinessAccountSelected(value: Boolean) {
        businessAccountSelected.onNext(value)
    }

    override fun getUserDetails(): BehaviorSubject<UserDetails> {
        return userDetails
    }
}
