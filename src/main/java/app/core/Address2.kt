package app.core

import android.os.Parcel
import android.os.Parcelable

/**
 * A charging station's address (ChargingStationMapper maps AddressResponse to it); every part
 * may be missing, as in the response.
 */
data class Address2(
    val city: String?,
    val country: String?,
    val street: String?,
    val code: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(street)
        parcel.writeString(code)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address2> {
            override fun createFromParcel(parcel: Parcel) =
                Address2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Address2?> = arrayOfNulls(size)
        }
    }
}
