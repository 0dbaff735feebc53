package app.core

import android.os.Parcel
import android.os.Parcelable

/** The fee for ending a journey in a special zone ([name]), as ExtraFees carries it. */
data class ParkingFee(val name: String, val amount: Double, val currency: String) : Parcelable {
    override fun describeContents() = 0

    // Write order must match createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeDouble(amount)
        out.writeString(currency)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParkingFee> {
            override fun createFromParcel(parcel: Parcel) = ParkingFee(parcel.readString()!!, parcel.readDouble(), parcel.readString()!!)

            override fun newArray(size: Int): Array<ParkingFee?> = arrayOfNulls(size)
        }
    }
}
