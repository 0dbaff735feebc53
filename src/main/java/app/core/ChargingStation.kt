/*
 * Holds one charging station's id, optional address, total and available values (kept as strings)
 * and location, and lets it travel in an Android Parcel. The parcel constructor and writeToParcel
 * must agree on field order: id, a 0/1 address flag followed by the address when present, total,
 * available, then location. equals and hashCode compare every field, and toString prints them in
 * declaration order.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class ChargingStation(
    val id: String,
    val address: Address2?,
    val total: String,
    val available: String,
    val location: WeLocation
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a leading int of 0 means no
     * address bytes follow, and any mismatch in order would shift every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else Address2.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        WeLocation.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            // The int flag tells the reader whether address data follows; without it a null
            // address could not be told apart from the next field.
            if (address == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                address.writeToParcel(parcel, flags)
            }
            writeString(total)
            writeString(available)
            location.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it; newArray returns an array of
     * the given size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<ChargingStation> {
        override fun createFromParcel(parcel: Parcel): ChargingStation {
            return ChargingStation(parcel)
        }

        override fun newArray(size: Int): Array<ChargingStation?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return buildString {
            append("ChargingStation(id=")
            append(id)
            append(", address=")
            append(address)
            append(", total=")
            append(total)
            append(", available=")
            append(available)
            append(", location=")
            append(location)
            append(')')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ChargingStation) return false

        if (id != other.id) return false
        if (address != other.address) return false
        if (total != other.total) return false
        if (available != other.available) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines field hashes with the usual 31 multiplier in declaration order, with a null
        // address counting as 0, so stations that are equal always share a hash.
        var result = id.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + total.hashCode()
        result = 31 * result + available.hashCode()
        result = 31 * result + location.hashCode()
        return result
    }
}
