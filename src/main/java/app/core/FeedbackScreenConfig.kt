package app.core

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * What a feedback sheet asks: its title, the prompt shown once a rank is chosen, and the id of the
 * survey the answers belong to. Parcelled in the constructor's order.
 */
data class FeedbackScreenConfig(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int,
    val hashId: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleResId)
        parcel.writeInt(messageResId)
        parcel.writeString(hashId)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackScreenConfig> {
        override fun createFromParcel(parcel: Parcel) =
            FeedbackScreenConfig(parcel.readInt(), parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int): Array<FeedbackScreenConfig?> = arrayOfNulls(size)
    }
}
