/*
 * Holds the state of a phone-number entry screen. It fills in the number and country code from the
 * account's stored number, tracks the chosen country code, and checks numbers for validity. At
 * construction, the stored number is formatted and split into a code and the rest. Each
 * country-code change is posted as an event on the queue, and each validation result is written to
 * mobileNumberValid for observers.
 */
package app.core

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import java.util.Locale

open class RegistrationViewModel4(
    localeService: LocaleProvider,
    val registrationRepository: RegistrationRepository,
    private val formatPhoneNumber: PhoneNumberFormatter,
    val trackingService: TrackingService,
    private val isValidMobileNumber: PhoneNumberValidator,
    accountService: AccountService2
) : BaseViewModel2() {

    sealed class ViewState {
        object Idle : ViewState()
        data class Error(@StringRes val message: Int) : ViewState()
    }

    sealed class RegistrationEvent {
        data class SetUserCountryCode(val countryCode: String): RegistrationEvent()
        object Reset:RegistrationEvent()
    }

    val stateData = MutableLiveData<ViewState>().apply { value = ViewState.Idle }
    val uiState: LiveData<TextResource> = Transformations.map(stateData, StateMapper.errorTextMapper)
    val mobileNumberValid = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val phoneNumberData: MutableLiveData<String> = MutableLiveData<String>()

    val events = EventQueue<RegistrationEvent>()

    val userPhoneNumber: String = accountService.getUserDetails().value?.phoneNumber.orEmpty()

    /**
     * A fallback locale in Germany gives "+49"; a fallback locale in any other country gives an
     * empty default.
     */
    private val defaultCountryCode: String = when {
        localeService.getFallbackLocale().isO3Country == Locale.GERMANY.isO3Country -> "+49"
        else -> ""
    }

    var currentCountryCode: String = defaultCountryCode


    /**
     * Runs after the property initializers above. setCountryCode reads defaultCountryCode and
     * events, so both must stay declared before this block.
     */
    init {
        // An empty number has nothing to format (the formatter throws on it).
        val formattedNumber = if (userPhoneNumber.isEmpty()) "" else formatPhoneNumber.formatPhoneNumber(userPhoneNumber)

            if (userPhoneNumber.isNotEmpty() && formattedNumber.isNotEmpty()) {
                // For example, "+49 151 234" splits into ["+49", "151", "234"]; "+49" becomes the
                // country code and the rest is joined without spaces into "151234".
                val phoneNumberSplit = formattedNumber.split(" ")
                phoneNumberData.value = phoneNumberSplit.drop(1).joinToString("")
                setCountryCode(phoneNumberSplit[0])
            } else {
                setCountryCode(null)
            }

    }

    /**
     * A null or empty code falls back to defaultCountryCode. Every call posts a SetUserCountryCode
     * event, even when the code is unchanged.
     */
    fun setCountryCode(countryCode: String?) {
        val countryCodeString: String = if (countryCode.isNullOrEmpty()) {
            defaultCountryCode
        } else {
            countryCode
        }
        currentCountryCode = countryCodeString
        events.value = RegistrationEvent.SetUserCountryCode(currentCountryCode)
    }

    /**
     * Code and number are joined with no separator, so "+49" and "151234" are checked as
     * "+49151234".
     */
    fun validateMobileNumber(countryCode: String, phoneNumber: String) {
        val isValid: Boolean = isValidMobileNumber.isValidPhoneNumber(countryCode + phoneNumber)
        mobileNumberValid.value = isValid
    }
}
