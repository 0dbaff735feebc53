/*
 * Holds user, plate, model, city and optional journey values, made Parcelable by hand so the
 * object can be passed between Android components.
 */
package app.core

import android.os.Parcelable

data class TripFeedback(
    val userId: String,
    val plate: String,
    val model: String,
    val cityId: String,
    val cityName: String,
    val journeyId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(plate)
        parcel.writeString(model)
        parcel.writeString(cityId)
        parcel.writeString(cityName)
        parcel.writeString(journeyId)
    }

    companion object CREATOR : android.os.Parcelable.Creator<TripFeedback> {
        /**
         * Reads strings in the order writeToParcel writes them; the first five must be non-null or
         * !! throws, while journeyId may be null.
         */
        override fun createFromParcel(parcel: android.os.Parcel): TripFeedback =
            TripFeedback(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )

        override fun newArray(size: Int): Array<TripFeedback?> = arrayOfNulls(size)
    }
}
