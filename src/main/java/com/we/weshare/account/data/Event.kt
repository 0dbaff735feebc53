/*
 * Holds a dated event of one EventType and lets it travel in Android Parcels. Equality and
 * hashCode both cover the date and the type together.
 */
package com.we.weshare.account.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Event constructor(
    val date: String,
    val eventType: EventType,
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?) = when (other) {
        is Event -> date == other.date && eventType == other.eventType
        else -> false
    }

    override fun hashCode() = 31 * date.hashCode() + eventType.hashCode()

    override fun toString() = "Event(date=$date, eventType=$eventType)"

    /**
     * Writes the enum by its constant name so createFromParcel can rebuild it with valueOf. The
     * two writes must stay in the order the reader expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(date)
        writeString(eventType.name)
    }

    companion object CREATOR : Parcelable.Creator<Event> {

        override fun createFromParcel(parcel: Parcel): Event = parcel.run {
            Event(readString()!!, EventType.valueOf(readString()!!))
        }

        override fun newArray(size: Int) = arrayOfNulls<Event>(size)
    }
}
