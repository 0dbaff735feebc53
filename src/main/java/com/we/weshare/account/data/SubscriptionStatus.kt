/*
 * Describes a subscription's state and event history. It is read from JSON through a
 * Moshi-generated adapter and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must stay in step field by field: an event count, then each Event, then the
 * status by name, the booleans as ints, the two dates as Serializable, and finally
 * billingCycleDuration.
 */
package com.we.weshare.account.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SubscriptionStatus(
    val events: List<Event>,
    val status: Status,
    val renew: Boolean,
    val remainingDays: Int,
    val trialMonth: Boolean,
    /** The date of calculation **/
    val calculationDate: Date,
    val estimatedCycleEnd: Date?,
    val billingCycleDuration: Int
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The count goes first so createFromParcel knows how many Events to read back.
    parcel.writeInt(events.size)
    events.forEach { it.writeToParcel(parcel, flags) }
    // Written by name and restored with valueOf, so reading throws if the name is not a current
    // constant.
    parcel.writeString(status.name)
    // Booleans are stored as 1 or 0; on reading, any nonzero int counts as true.
    parcel.writeInt(if (renew) 1 else 0)
    parcel.writeInt(remainingDays)
    parcel.writeInt(if (trialMonth) 1 else 0)
    parcel.writeSerializable(calculationDate)
    // May be null; readSerializable then returns null, which is why the reader casts to Date?.
    parcel.writeSerializable(estimatedCycleEnd)
    parcel.writeInt(billingCycleDuration)
  }

  companion object CREATOR : Parcelable.Creator<SubscriptionStatus> {
    override fun createFromParcel(parcel: Parcel): SubscriptionStatus {
      // The events list is sized up front from the stored count; a count of 0 gives an empty list.
      val eventsSize = parcel.readInt()
      val events = ArrayList<Event>(eventsSize)
      repeat(eventsSize) { events.add(Event.CREATOR.createFromParcel(parcel)) }
      // Named arguments are evaluated in the order written, and that order matches the write
      // order, so each read lines up with its field.
      return SubscriptionStatus(
          events = events,
          status = Status.valueOf(parcel.readString()!!),
          renew = parcel.readInt() != 0,
          remainingDays = parcel.readInt(),
          trialMonth = parcel.readInt() != 0,
          calculationDate = parcel.readSerializable() as Date,
          estimatedCycleEnd = parcel.readSerializable() as Date?,
          billingCycleDuration = parcel.readInt()
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<SubscriptionStatus>(size)
  }
}
