/*
 * Holds a service-documents id, terms and privacy URLs and a version, and writes them to a Parcel
 * and reads them back in one fixed order.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class Documents(
  val serviceDocumentsId: String,
  val termsAndConditionsUrl: String,
  val dataPrivacyPolicyUrl: String,
  val version: Int,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(serviceDocumentsId)
    out.writeString(termsAndConditionsUrl)
    out.writeString(dataPrivacyPolicyUrl)
    out.writeInt(version)
  }

  companion object CREATOR : Parcelable.Creator<Documents> {
    /**
     * Reads in the order writeToParcel wrote them: three strings, then the Int version; a null
     * string fails the !! assertion.
     */
    override fun createFromParcel(parcel: Parcel) = Documents(
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readString()!!,
      parcel.readInt()
    )
    override fun newArray(size: Int) = arrayOfNulls<Documents>(size)
  }
}
