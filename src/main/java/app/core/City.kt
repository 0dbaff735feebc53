/*
 * Carries a city's names, contact and help links, midpoint, radius and documents, and writes them
 * into an Android Parcel and reads them back. writeToParcel and createFromParcel must keep one
 * field order, because a Parcel is read back in the order it was written.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class City(
  val id: String,
  val cityName: String,
  val countryName: String,
  val supportPhoneNumber: String,
  val helpUrl: String,
  val imprintUrl: String,
  val midpoint: WeLocation,
  val radius: Double,
  val documents: Documents,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(cityName)
    out.writeString(countryName)
    out.writeString(supportPhoneNumber)
    out.writeString(helpUrl)
    out.writeString(imprintUrl)
    // Midpoint and documents write their fields inline into the same parcel, so their creators
    // must read them at exactly this position.
    midpoint.writeToParcel(out, flags)
    out.writeDouble(radius)
    documents.writeToParcel(out, flags)
  }

  companion object CREATOR : Parcelable.Creator<City> {
    /**
     * Each string is asserted non-null with !!, so a null string in the parcel throws instead of
     * building a City.
     */
    override fun createFromParcel(parcel: Parcel) = City(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      WeLocation.CREATOR.createFromParcel(parcel),
      parcel.readDouble(),
      Documents.CREATOR.createFromParcel(parcel),
    )
    override fun newArray(size: Int) = arrayOfNulls<City>(size)
  }
}
