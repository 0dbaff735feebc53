package app.core

import com.google.android.libraries.places.api.model.Place

/**
 * The registration's address search: the search field opens the places search, a picked place
 * (or an empty address, for manual entry) goes on to the manual address step.
 */
class GoogleAddressViewModel(
    val addressInputValue: AddressSuggestionArgs,
    registrationMenuDelegate: StartNavigation,
) : BaseViewModel2(), StartNavigation by registrationMenuDelegate {

    val navigationEvents: LiveEvent<GoogleAddressEvent> = LiveEvent()

    fun onPlacePicked(place: Place, toAddress: (Place) -> UserAddress2) {
        navigationEvents.value = GoogleAddressEvent.AddressPicked(toAddress(place))
    }

    sealed class GoogleAddressEvent {
        object OpenAutocomplete : GoogleAddressEvent()
        data class AddressPicked(val address: UserAddress2) : GoogleAddressEvent()
    }
}
