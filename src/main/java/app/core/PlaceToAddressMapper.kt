/*
 * Converts a Places Place into a UserAddress2 by picking the first address component of each type
 * by its long name.
 */
package app.core

import com.google.android.libraries.places.api.model.Place
import com.google.maps.model.AddressComponentType

class PlaceToAddressMapper: Converter3<Place, UserAddress2> {
    override fun convert(input: Place): UserAddress2 {
        val city = input.addressComponent(AddressComponentType.LOCALITY)
        // A missing street, house number, zip or country becomes an empty string.
        val street = input.addressComponent(AddressComponentType.ROUTE) ?: ""
        val houseNumber = input.addressComponent(AddressComponentType.STREET_NUMBER) ?: ""
        val zipCode = input.addressComponent(AddressComponentType.POSTAL_CODE) ?: ""
        // Region alone stays nullable when the place has no level-1 area.
        val state = input.addressComponent(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1)
        // A null or blank locality falls back to the level-2 area. For example, locality "" with
        // level 2 "X" gives city "X".
        val suburb = if (city.isNullOrBlank()) {
            input.addressComponent(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_2) ?: ""
        } else {
            city
        }
        val country = input.addressComponent(AddressComponentType.COUNTRY) ?: ""

        return UserAddress2(
            streetName = street,
            houseNumber = houseNumber,
            zipCode = zipCode,
            city = suburb,
            region = state,
            country = country,
        )
    }
}

/** The long name of the place's first address component of [type], null when it has none. */
private fun Place.addressComponent(type: AddressComponentType): String? =
    addressComponents?.asList()?.firstOrNull { type.toString() in it.types }?.name
