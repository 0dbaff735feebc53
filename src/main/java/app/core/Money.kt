/*
 * Holds an amount and a currency code as an immutable Parcelable value with value-based equality.
 * Parceling writes the double and then the string, and the CREATOR companion reads them back in
 * that same order.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

class Money(
    val value: Double,
    val currency: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Money> {
        override fun createFromParcel(parcel: Parcel): Money {
            // The read order must match writeToParcel; the !! throws if the currency string comes
            // back null.
            return Money(parcel.readDouble(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Money?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Money) return false

        // compareTo, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // matches Double.hashCode below.
        if (value.compareTo(other.value) != 0) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "Amount(value=$value, currency=$currency)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(value)
        dest.writeString(currency)
    }
}
