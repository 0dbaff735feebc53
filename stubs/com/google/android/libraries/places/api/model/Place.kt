// Stand-in for the Google Places SDK's Place (com.google.android.libraries.places:places): a
// picked place with its name, address and address components, as the autocomplete screen answers.
package com.google.android.libraries.places.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Place(
    val name: String?,
    val address: String?,
    val addressComponents: AddressComponents?,
) : Parcelable {
    enum class Field { ADDRESS, NAME, ADDRESS_COMPONENTS }
}

@Parcelize
data class AddressComponents(private val components: List<AddressComponent>) : Parcelable {
    fun asList(): List<AddressComponent> = components

    companion object {
        @JvmStatic
        fun newInstance(components: List<AddressComponent>) = AddressComponents(components)
    }
}

@Parcelize
data class AddressComponent(val name: String, val shortName: String?, val types: List<String>) : Parcelable
