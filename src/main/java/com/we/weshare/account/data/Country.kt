/*
 * Holds a country's name and code as non-null strings. The class is readable from JSON and
 * passable through Android Parcels, where writeToParcel and CREATOR must handle the fields in the
 * same order.
 */
package com.we.weshare.account.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Country(
    val name: String,
    val code: String
) : Parcelable {

    /**
     * Name is written first, then code. createFromParcel reads them back in exactly this order, so
     * the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            // The !! makes reading a parcel whose strings are missing or null throw instead of
            // building a Country with null fields.
            override fun createFromParcel(parcel: Parcel): Country =
                Country(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }
}
