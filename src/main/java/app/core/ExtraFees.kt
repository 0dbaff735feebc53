/*
 * Parcelable holder for an optional parking fee, written as an int presence flag followed by the
 * fee's own fields.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class ExtraFees(val parkingFee: ParkingFee? = null) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (parkingFee == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parkingFee.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExtraFees> = object : Parcelable.Creator<ExtraFees> {
            override fun createFromParcel(parcel: Parcel): ExtraFees =
                ExtraFees(if (parcel.readInt() == 0) null else ParkingFee.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<ExtraFees?> = arrayOfNulls(size)
        }
    }
}
