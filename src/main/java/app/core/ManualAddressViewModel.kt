package app.core

import androidx.lifecycle.MutableLiveData
import java.util.Locale

/**
 * The registration's manual address step: the form starts from the address of [input] (the
 * picked place, or empty for manual entry), the country from the address or, when blank, the
 * name of DE. Continue goes on to the phone step with the address: the account, and the address
 * with it, is created there (RegistrationViewModel3's createUser).
 */
class ManualAddressViewModel(
    val input: AddressFlowInput,
    registrationMenuDelegate: StartNavigation,
) : BaseViewModel2(), StartNavigation by registrationMenuDelegate {

    val events: LiveEvent<RegistrationEvent> = LiveEvent()
    val fieldFocusEvents: LiveEvent<Int> = LiveEvent()

    private val address = (input as AddressFlowInput.Selected).address
    val street = MutableLiveData(address.streetName)
    val houseNumber = MutableLiveData(address.houseNumber)
    val zipCode = MutableLiveData(address.zipCode)
    val city = MutableLiveData(address.city)
    val country = MutableLiveData(address.country.ifBlank { Locale("", "DE").getDisplayCountry(Locale.ENGLISH) })

    init {
        events.value = RegistrationEvent.ShowDefaultCountry(country.value!!)
    }

    fun onContinue() {
        val entered = UserAddress2(street.value!!, houseNumber.value!!, zipCode.value!!, city.value!!, address.region, country.value!!)
        events.value = RegistrationEvent.ContinueRegistration(entered)
    }

    sealed class RegistrationEvent {
        object Dismiss : RegistrationEvent()
        data class ContinueRegistration(val address: UserAddress2) : RegistrationEvent()
        data class ShowDefaultCountry(val country: String) : RegistrationEvent()
    }

    companion object {
        const val FLOOR_ID = 1
        const val UNIT_ID = 2
        const val DOOR_BELL_ID = 3
        const val LABEL_ID = 4
    }
}
