/*
 * Holds one price package and implements Parcelable by hand. writeToParcel writes the fields in
 * declaration order and ends with the nested Mileage. CREATOR reads them back in exactly that
 * order, so both sides must change together.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class PricePackageItem(
    val id: String,
    val price: Double,
    val currency: String,
    val periodInMin: Int,
    val formattedDuration: String,
    val expiryDateTime: String?,
    val gracePeriodExpiryDateTime: String?,
    val mileage: Mileage
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeDouble(price)
        writeString(currency)
        writeInt(periodInMin)
        writeString(formattedDuration)
        writeString(expiryDateTime)
        writeString(gracePeriodExpiryDateTime)
        // Mileage writes its fields inline into the same parcel, so Mileage.CREATOR must read them
        // at this same position.
        mileage.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PricePackageItem> {
            // id, currency and formattedDuration are asserted non-null with !!, so a parcel
            // holding null in those slots throws NullPointerException here.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                PricePackageItem(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    Mileage.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PricePackageItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
