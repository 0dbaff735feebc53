/*
 * Backs the personal-data screen by holding its state in LiveData fields and posting navigation
 * and message requests as ViewEvent values on viewEvents. The init block subscribes to Rx streams
 * from the journey bus, account service, account check and payment service, and passes this view
 * model to the handler objects that consume them. Every subscription goes into the BaseViewModel
 * disposables. As a lifecycle observer, onCreate asks the account and payment services to load,
 * and the results reach the screen through the streams subscribed in init. Click and toggle
 * handlers track analytics and then post the matching ViewEvent.
 */
package com.we.weshare.profile.personaldata.ui

import android.os.Build
import androidx.annotation.ColorRes
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import androidx.lifecycle.DefaultLifecycleObserver as LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.AccountCheckAction
import app.core.RegistrationAccountService as AccountService
import app.core.TrackingEvent as AnalyticsEvents
import app.core.AnalyticsKeys
import app.core.AnalyticsParam
import app.core.BaseViewModel
import app.core.CustomerCallHelper as CallCustomerSupport
import app.core.CombineUserDetails
import app.core.ErrorHandler
import app.core.FeatureConfigService
import app.core.IndexedConsumer
import app.core.ActionStateSource as JourneyBus
import app.core.LiveEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import app.core.PaymentErrorAction
import app.core.PaymentModel
import app.core.PaymentNext
import app.core.PaymentService
import app.core.PaymentStatusViewModel
import app.core.PhoneNumberFormatter
import app.core.PinRepository
import app.core.TextResource
import app.core.TrackingService
import app.core.UpdateStatusError
import app.core.UpdateStatusNext
import app.core.UserAddress2 as UserAddress
import app.core.AccountStatusChecker as UserVerificationUseCase
import com.we.weshare.R
import com.we.weshare.account.data.UserDetails
import com.we.weshare.account.data.UserUpdateStatus
import com.we.weshare.billing.data.PaymentData

/**
 * sdkVersion defaults to the running device's SDK level and is read only once, in init, to decide
 * whether fingerprint unlock is offered.
 */
open class PersonalDataViewModel(
    val accountService: AccountService,
    val paymentService: PaymentService,
    val errorHandler: ErrorHandler,
    journeyBus: JourneyBus,
    featureConfigService: FeatureConfigService,
    private val biometricManager: BiometricManager,
    val pinRepository: PinRepository,
    private val trackingService: TrackingService,
    sdkVersion: Int = Build.VERSION.SDK_INT,
    shouldShowBusinessProfileUseCase: UserVerificationUseCase,
    @JvmField val callCustomerSupport: CallCustomerSupport,
    val formatPhoneNumber: PhoneNumberFormatter,
) : BaseViewModel(), LifecycleObserver {

    /**
     * Screen state the layout binds to; each field holds the latest value rather than a one-time
     * event.
     */
    @JvmField val userDetails = MutableLiveData<UserDetails>()
    @JvmField val firstName = MutableLiveData<String?>()
    @JvmField val lastName = MutableLiveData<String>()
    @JvmField val phoneNumber = MutableLiveData<String>()
    @JvmField val email = MutableLiveData<String>()
    @JvmField val addressLine = MutableLiveData<String>()
    @JvmField val isLocked = MutableLiveData<Boolean>()

    @JvmField val errorMessage = MutableLiveData<String?>()
    @JvmField val isLoading = MutableLiveData<Boolean>()

    @JvmField val isAddressEditable = MutableLiveData<Boolean>()
    @JvmField val isPhoneVisible = MutableLiveData<Boolean>()
    @JvmField val isEmailVisible = MutableLiveData<Boolean>()
    @JvmField val userUpdateStatus = MutableLiveData<UserUpdateStatus>()
    @JvmField val paymentData = MutableLiveData<PaymentData?>()

    /**
     * Every navigation, dialog or snackbar request this class makes is posted here as a ViewEvent,
     * kept apart from the state fields above.
     */
    @JvmField val viewEvents = LiveEvent<ViewEvent>()
    @JvmField val isFingerprintAvailable = MutableLiveData<Boolean>()
    @JvmField val isPinEnabled = MutableLiveData<Boolean>()
    /**
     * Built from the paymentData and userUpdateStatus fields, so it can only reflect what has been
     * written to those two.
     */
    @JvmField val combinedState: LiveData<PaymentModel> =
        PaymentStatusViewModel(paymentData, userUpdateStatus)
    @JvmField val driverLicenseStatus = MutableLiveData<DriverLicenseState>()

    /** Set by the private form's log-out button (PersonalDataBinding3), whose event PersonalDataActivity observes. */
    @JvmField val toggleEvent = MutableLiveData<Boolean>()
    @JvmField val toggleState = MutableLiveData<Boolean>()

    init {
        // Fingerprint unlock needs both API level 23 (M) or higher and the feature flag; if either
        // is false, the option is reported unavailable.
        val sdkCheck = sdkVersion >= Build.VERSION_CODES.M &&
                featureConfigService.isBiometricEnabled()
        isFingerprintAvailable.value = sdkCheck
        // Reflects whether a biometric PIN was already stored when the view model was created.
        isPinEnabled.value = pinRepository.hasBiometricPin()

        // combineLatest emits only after both the journey bus and user details have produced a
        // value, then again on any later change; distinctUntilChanged drops repeated equal user
        // details.
        disposables.add(
            Observable.combineLatest(
                journeyBus.events,
                accountService.getUserDetails().distinctUntilChanged(),
                CombineUserDetails(this, featureConfigService)
            ).subscribe()
        )

        // The account-check result goes to AccountCheckAction, and any failure goes to the shared
        // errorHandler.
        addDisposable(
            shouldShowBusinessProfileUseCase.hasCompletedAccountCheck().subscribeBy(
                onSuccess = AccountCheckAction(this), onError = { errorHandler.handle(it) }
            )
        )

        // Repeated equal statuses are dropped, so each distinct status passes once through the
        // IndexedConsumer side effect and then UpdateStatusNext.
        disposables.add(
            accountService.getUserUpdateStatus()
                .distinctUntilChanged()
                .doOnNext(IndexedConsumer(this, 12))
                .subscribeBy(onNext = UpdateStatusNext(this), onError = UpdateStatusError(this))
        )

        disposables.add(
            paymentService.paymentData
                .distinctUntilChanged()
                .subscribeBy(onNext = PaymentNext(this), onError = PaymentErrorAction(this))
        )
    }

    /**
     * Records a tracking event under the PersonalData key before asking the view to open the edit
     * form.
     */
    open fun onEditPersonalDetailsClicked() {
        trackingService.track(AnalyticsEvents.PersonalDataDeleteAccount, AnalyticsKeys.PersonalData)
        viewEvents.value = ViewEvent.OpenEditDetails
    }

    /**
     * Splits the stored street line into a street part and a house-number part for the address
     * form; if there is no address, it returns without posting an event.
     */
    open fun openUpdateAddress() {
        val address = userDetails.value?.address ?: return
        val street = address.streetAddress?.trim()

        val parsedAddress =
            if (street.isNullOrBlank()) {
                "" to ""
            } else {
                // The street was trimmed and is not blank, so every token is non-empty and
                // number[0] below cannot fail.
                val splitAddress = street.split("\\s+".toRegex())
                if (splitAddress.size > 1) {
                    // The last token is the candidate house number and the one before it is the
                    // candidate prefix.
                    val number = splitAddress[splitAddress.size - 1]
                    val prefix = splitAddress[splitAddress.size - 2]
                    // Starts as the last token alone; the branches below may widen it to "prefix
                    // number" or clear it.
                    var splitStreet = number

                    // Number is valid if starts with a number
                    if (number[0] in '0'..'9') {

                        // check prefix only if there are more than two words
                        if (splitAddress.size > 2) {
                            // Example: "Main Street 12" has prefix "Street", which is not a digit,
                            // so only "12" is split off; "Avenue 5 10" has prefix "5", so "5 10"
                            // is split off and "Avenue" stays.
                            val prefixFirst = splitAddress[splitAddress.size - 2][0]

                            // prefix is valid if it starts with a digit (numbered street)
                            // and does not start with "194"
                            val isValidPrefix = prefixFirst in '0'..'9' &&
                                    !splitAddress[splitAddress.size - 2].startsWith("194")

                            // join number and prefix
                            if (isValidPrefix) splitStreet = "$prefix $number"
                        }
                    } else {
                        // if more than two words, join prefix and number
                        splitStreet = if (splitAddress.size > 2) "$prefix $number" else ""
                    }

                    // Cuts the split-off part from the end by its length and trims trailing
                    // whitespace. Example: "Rue de Lyon" ends in a non-digit with three words, so
                    // splitStreet is "de Lyon" and the street is "Rue". A two-word "Main Street"
                    // gives an empty splitStreet and keeps the whole line.
                    val streetAddress =
                        street
                            .take(street.length - splitStreet.length)
                            .trimEnd { it.isWhitespace() }

                    streetAddress to splitStreet
                } else {
                    // A single word is treated as the street with no number.
                    street to ""
                }
            }

        // A missing postal code, locality or country becomes an empty string; the fifth argument
        // is always empty.
        val userAddress = UserAddress(
            parsedAddress.first,
            parsedAddress.second,
            address.postalCode ?: "",
            address.locality ?: "",
            "",
            address.country ?: ""
        )

        viewEvents.value =
            ViewEvent.OpenUpdateAddress(userAddress)
    }

    /**
     * Error observation restarts unless payment is NOT_STARTED. A null status, before any
     * update-status value arrives, also counts as not NOT_STARTED.
     */
    open fun onUpdateStatusClicked() {
        if (userUpdateStatus.value?.payment != UserUpdateStatus.Status.NOT_STARTED) {
            accountService.observeUserUpdateStatusErrors()
        }
        viewEvents.value = ViewEvent.UpdateStatusClick
    }

    /**
     * Checking the switch with BIOMETRIC_WEAK available opens PIN setup only if no PIN is stored
     * yet; otherwise nothing is posted. When biometrics are unavailable, it shows an error
     * snackbar and resets isPinEnabled to false. Unchecking clears the stored PIN but leaves
     * isPinEnabled unchanged.
     */
    open fun onFingerprintToggled(checked: Boolean) {
        val properties = mapOf(AnalyticsParam.Result to checked)
        trackingService.track(AnalyticsEvents.SwitchFingerprintToggle, AnalyticsKeys.PersonalData, properties)
        if (checked) {
            // check if the device can authenticate with biometrics
            if (biometricManager
                    .canAuthenticate(Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS
            ) {
                if (!pinRepository.hasBiometricPin()) {
                    viewEvents.value =
                        ViewEvent.OpenPinSetup
                }
            } else {
                viewEvents.value =
                    ViewEvent.ShowSnackbar(R.string.sidemenu_personal_data_unlock_fingerprint_error)
                isPinEnabled.value = false
            }
        } else {
            pinRepository.clearBiometricPin()
        }
    }

    /**
     * One-shot commands to the view; only OpenUpdateAddress and ShowSnackbar carry data.
     */
    sealed class ViewEvent {
        object OpenEditDetails : ViewEvent()
        data class OpenUpdateAddress(val address: UserAddress) : ViewEvent()
        object Dismiss : ViewEvent()
        /**
         * isError defaults to true, so the fingerprint error posted above is shown as an error.
         */
        data class ShowSnackbar(val messageResId: Int, val isError: Boolean = true) : ViewEvent()
        object OpenPinSetup : ViewEvent()
        object OpenSecurity : ViewEvent()
        object Done : ViewEvent()
        object CallCustomerSupport : ViewEvent()
        object OpenBusinessProfile : ViewEvent()
        object OpenPersonalDetails : ViewEvent()
        object UpdateStatusClick : ViewEvent()
    }

    /**
     * Starts user-detail loading, error observation and the payment fetch; their results arrive
     * through the streams subscribed in init.
     */
    override fun onCreate(owner: LifecycleOwner) {
        accountService.loadUserDetails()
        accountService.observeUserUpdateStatusErrors()
        paymentService.fetchPaymentData()
    }

    /**
     * The remaining lifecycle callbacks are empty overrides.
     */
    override fun onResume(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Each subtype fixes the title, subtitle, action label and colour of the driver-license row;
     * the defaults leave everything null and the row enabled.
     */
    sealed class DriverLicenseState(
        val title: TextResource? = null,
        val subtitle: TextResource? = null,
        val actionLabel: TextResource? = null,
        @ColorRes val colorResId: Int? = null,
        val isEnabled: Boolean = true
    ) {

        /**
         * The video-call action label is present only while isInIdle is true; the title and error
         * colour are always set.
         */
        data class VideoCallRequired(val isInIdle: Boolean) : DriverLicenseState(
            title = TextResource.Formatted(R.string.personal_data_driver_license_status_videocall),
            actionLabel =
            if (isInIdle) TextResource.Formatted(R.string.personal_data_driver_license_videocall)
            else null,
            colorResId = R.color.error
        )

        /**
         * Same rule as VideoCallRequired, but with the rejected title and a contact action.
         */
        data class Rejected(val isInIdle: Boolean) : DriverLicenseState(
            title = TextResource.Formatted(R.string.personal_data_driver_license_status_rejected),
            actionLabel =
            if (isInIdle) TextResource.Formatted(R.string.personal_data_driver_license_contact)
            else null,
            colorResId = R.color.error
        )

        /**
         * The date goes through a string template, so a null date is shown as the text "null" in
         * the subtitle.
         */
        data class Required(val date: String?, val isInIdle: Boolean) : DriverLicenseState(
            title = TextResource.Formatted(R.string.personal_data_driver_license_status_required),
            subtitle = TextResource.Formatted(R.string.personal_data_driver_license_date, listOf("$date")),
            actionLabel =
            if (isInIdle) TextResource.Formatted(R.string.personal_data_driver_license_update)
            else null,
            colorResId = R.color.error
        )

        /**
         * Same layout as Required, but with the overdue title.
         */
        data class Overdue(val date: String?, val isInIdle: Boolean) : DriverLicenseState(
            title = TextResource.Formatted(R.string.personal_data_driver_license_status_overdue),
            subtitle = TextResource.Formatted(R.string.personal_data_driver_license_date, listOf("$date")),
            actionLabel =
            if (isInIdle) TextResource.Formatted(R.string.personal_data_driver_license_update)
            else null,
            colorResId = R.color.error
        )

        /**
         * Unlike the other dated states, it uses the default title and ws_black instead of the
         * error colour.
         */
        data class Validated(val date: String?, val isInIdle: Boolean) : DriverLicenseState(
            title = TextResource.Formatted(R.string.personal_data_driver_license_status_default),
            subtitle = TextResource.Formatted(R.string.personal_data_driver_license_date, listOf("$date")),
            actionLabel =
            if (isInIdle) TextResource.Formatted(R.string.personal_data_driver_license_update)
            else null,
            colorResId = R.color.ws_black
        )

        /**
         * No subtitle or action label, only the pending title in the caution colour.
         */
        object Pending : DriverLicenseState(
            title = TextResource.Formatted(R.string.personal_data_driver_license_status_pending),
            colorResId = R.color.caution
        )

        /**
         * The only state that disables the row, and it carries no text or colour.
         */
        object Empty : DriverLicenseState(isEnabled = false)
    }
}
