/*
 * A postal address that can be sent through a Parcel; of its fields, only region may be null.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class UserAddress2(
    val streetName: String,
    val houseNumber: String,
    val zipCode: String,
    val city: String,
    val region: String?,
    val country: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<UserAddress2> {
        /**
         * Reads the strings in the order writeToParcel writes them; a null in any field but region
         * fails at its !!.
         */
        override fun createFromParcel(parcel: Parcel): UserAddress2 {
            return UserAddress2(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserAddress2?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streetName)
        parcel.writeString(houseNumber)
        parcel.writeString(zipCode)
        parcel.writeString(city)
        parcel.writeString(region)
        parcel.writeString(country)
    }

    /**
     * Returns 0 because the parceled content holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The printed name is UserAddress, not UserAddress2.
     */
    override fun toString(): String {
        return "UserAddress(streetName=$streetName, houseNumber=$houseNumber, zipCode=$zipCode, city=$city, region=$region, country=$country)"
    }

}
