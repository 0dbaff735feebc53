/*
 * Defines parcelable navigation destinations: two stateless singletons and an address destination
 * carrying an optional default country code and a list of supported codes. The singletons write
 * nothing to the parcel, and their creators hand back the same instance, so identity survives a
 * parcel round trip.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

sealed class Destination : Parcelable {

    object Cancel : Destination() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel = Cancel

            override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {}
    }

    object Confirm : Destination() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Confirm> {
            override fun createFromParcel(parcel: Parcel): Confirm = Confirm

            override fun newArray(size: Int): Array<Confirm?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {}
    }


    data class FullAddress(val defaultCountryCode: String? = null, val supportedCountryCodes: List<String> = listOf()) : Destination() {

        /**
         * createFromParcel reads these two fields back in the same order, so changing only one
         * side breaks unparcelling.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(defaultCountryCode)
            dest.writeList(supportedCountryCodes)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FullAddress> {
                // readArrayList returns an untyped list, so the cast is unchecked; it holds
                // because writeToParcel only ever writes a List<String>.
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(source: Parcel): FullAddress = FullAddress(
                    source.readString(),
                    source.readArrayList(String::class.java.classLoader) as List<String>
                )

                override fun newArray(size: Int): Array<FullAddress?> = arrayOfNulls(size)
            }
        }
    }
}
