/*
 * Parcelable reward made of a money amount and a type. writeToParcel writes the amount first and
 * then the enum name. CREATOR reads them back in that same order, so the two must always change
 * together.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class TripReward(
    @JvmField val amount: Money,
    val type: TripRewardType,
) : Parcelable
{
    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        amount.writeToParcel(out, flags)
        out.writeString(type.name)
    }

    companion object
    {
        @JvmField val CREATOR: Parcelable.Creator<TripReward> = object : Parcelable.Creator<TripReward>
        {
            // Throws if the stored name is null or no longer matches any TripRewardType constant.
            override fun createFromParcel(parcel: Parcel): TripReward = TripReward(
                Money.CREATOR.createFromParcel(parcel),
                TripRewardType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int): Array<TripReward?> = arrayOfNulls(size)
        }
    }
}
