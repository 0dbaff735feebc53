/*
 * Parcelable onboarding vehicle, written as the model name and then the base URL, and read back in
 * that same order. createFromParcel rebuilds CarModel with valueOf, so an unknown name or a null
 * string throws.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class OnboardingVehicle(
        val vehicleModel: CarModel,
        val baseUrl: String
) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(vehicleModel.name)
                out.writeString(baseUrl)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<OnboardingVehicle> {
                override fun createFromParcel(parcel: Parcel): OnboardingVehicle =
                        OnboardingVehicle(CarModel.valueOf(parcel.readString()!!), parcel.readString()!!)

                override fun newArray(size: Int): Array<OnboardingVehicle?> = arrayOfNulls(size)
        }
}
