/*
 * Carries four optional address strings through a Parcel. writeToParcel writes city, country,
 * street and zip code in that order, and CREATOR reads them back in the same order, so the two
 * must change together. Null parts round-trip as null.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

/** A charging station's postal address; each part may be missing. */
data class Address2(
    val city: String?,
    val country: String?,
    val street: String?,
    val zipCode: String?,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(street)
        parcel.writeString(zipCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Address2> {
        override fun createFromParcel(parcel: Parcel): Address2 =
            Address2(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Address2?> = arrayOfNulls(size)
    }
}
