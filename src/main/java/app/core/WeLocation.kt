/*
 * An immutable latitude and longitude pair. It converts to an Android Location or a Maps LatLng,
 * and it survives parcelling by writing and reading its two doubles in the same order.
 */
package app.core

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

data class WeLocation(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    fun toLocation(): Location {
        // The string "app" only labels the Location's provider. The qualified this is needed
        // because apply shadows latitude and longitude.
        return Location("app").apply {
            latitude = this@WeLocation.latitude
            longitude = this@WeLocation.longitude
        }
    }

    fun toLatLng(): LatLng {
        return LatLng(latitude, longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "WeLocation(lat=$latitude, lng=$longitude)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeDouble(latitude)
        writeDouble(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WeLocation> {
            // Fields are read back in exactly the order writeToParcel wrote them, latitude then
            // longitude. Changing either side alone would silently swap the coordinates.
            override fun createFromParcel(source: Parcel) = WeLocation(
                latitude = source.readDouble(),
                longitude = source.readDouble()
            )

            override fun newArray(size: Int) = arrayOfNulls<WeLocation>(size)
        }
    }
}
