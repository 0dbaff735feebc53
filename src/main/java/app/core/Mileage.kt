package app.core

import android.os.Parcel
import android.os.Parcelable

/** A price package's mileage: [included] km, then [perExtraUnit] per further km. */
data class Mileage(val included: Int, val perExtraUnit: Double) : Parcelable {
    override fun describeContents() = 0

    // Write order must match createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(included)
        out.writeDouble(perExtraUnit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Mileage> {
            override fun createFromParcel(parcel: Parcel) = Mileage(parcel.readInt(), parcel.readDouble())

            override fun newArray(size: Int): Array<Mileage?> = arrayOfNulls(size)
        }
    }
}
