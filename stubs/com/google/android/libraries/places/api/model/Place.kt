// Stand-in for the Google Places SDK's Place (com.google.android.libraries.places:places): a
// picked place with its name, address, address components and coordinates, as the autocomplete
// screen answers.
package com.google.android.libraries.places.api.model

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

@Parcelize
data class Place(
    val name: String?,
    val address: String?,
    val addressComponents: AddressComponents?,
    private val latitude: Double? = null,
    private val longitude: Double? = null,
) : Parcelable {
    enum class Field { ADDRESS, NAME, ADDRESS_COMPONENTS, LAT_LNG }

    val latLng: LatLng? get() = if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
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
