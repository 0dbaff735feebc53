/*
 * Carries an email, a city, the time the terms were accepted and an address as a Parcelable that
 * is written and read by hand.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class EnterPhoneActivityInput(
    val email: String,
    val city: City,
    val acceptedTermsTimeStamp: String,
    val userAddress: UserAddress2
) : Parcelable {

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Fields are written in this order, and createFromParcel reads them back in the same
        // order, so changing one side without the other mixes up the values.
        out.writeString(email)
        out.writeParcelable(city, flags)
        out.writeString(acceptedTermsTimeStamp)
        out.writeParcelable(userAddress, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EnterPhoneActivityInput> {
            // Each cast throws if a read gives null or another type, and this class's class loader
            // is used to rebuild City and UserAddress2.
            override fun createFromParcel(parcel: Parcel) = EnterPhoneActivityInput(
                email = parcel.readString() as String,
                city = parcel.readParcelable(EnterPhoneActivityInput::class.java.classLoader) as City,
                acceptedTermsTimeStamp = parcel.readString() as String,
                userAddress = parcel.readParcelable(EnterPhoneActivityInput::class.java.classLoader) as UserAddress2
            )

            override fun newArray(size: Int) = arrayOfNulls<EnterPhoneActivityInput>(size)
        }
    }
}
