/*
 * Holds a currency string and five price amounts. It is Parcelable, writing the fields in
 * declaration order.
 */
package com.we.weshare.account.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pricing(
    val basicFee: Double,
    val currency: String,
    val perMinute: Double,
    val perMinuteStopOver: Double,
    val perDay: Double,
    val planFee: Double,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * createFromParcel reads a double, a string, then four doubles, which mirrors this method.
     * Adding or reordering a field means changing both methods, or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeDouble(basicFee)
        writeString(currency)
        writeDouble(perMinute)
        writeDouble(perMinuteStopOver)
        writeDouble(perDay)
        writeDouble(planFee)
    }

    companion object CREATOR : Parcelable.Creator<Pricing> {

        override fun createFromParcel(parcel: Parcel) = parcel.run {
            Pricing(
                readDouble(),
                readString()!!,
                readDouble(),
                readDouble(),
                readDouble(),
                readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Pricing>(size)
    }
}
