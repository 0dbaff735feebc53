/*
 * Parcelable enum of two modes, written to a parcel as its constant name and read back by that
 * name.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

enum class UpdateMode: Parcelable {
    UPDATE, NEW_CITY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateMode> = object : Parcelable.Creator<UpdateMode> {
            override fun createFromParcel(parcel: Parcel): UpdateMode {
                // A null string throws at the !!, and a name that matches no constant throws in
                // valueOf.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UpdateMode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
