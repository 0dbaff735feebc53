/*
 * Wraps a single integer index as a Parcelable data class so it can be written to and restored
 * from an Android Parcel.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

public data class DefaultLazyKey(public val index: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the index, and createFromParcel reads it back with readInt, so both sides must
     * keep the same single int layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
    }

    override fun toString(): String {
        return "DefaultLazyKey(index=$index)"
    }

    /**
     * Android finds the creator through the static CREATOR field, which the companion's name
     * supplies.
     */
    public companion object CREATOR : Parcelable.Creator<DefaultLazyKey> {
        override fun createFromParcel(parcel: Parcel): DefaultLazyKey {
            return DefaultLazyKey(parcel.readInt())
        }

        override fun newArray(size: Int): Array<DefaultLazyKey?> {
            return arrayOfNulls(size)
        }
    }
}
