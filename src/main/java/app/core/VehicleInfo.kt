/*
 * Holds one rentable vehicle's data and flattens it into an Android Parcel. writeToParcel emits
 * the fields in a fixed sequence, and CREATOR.createFromParcel reads them back in exactly that
 * sequence, so a field added, removed or reordered in one must change in the other too. Nested
 * location, reward and promotion use their own parcel code, while price goes through
 * writeParcelable.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

/**
 * A vehicle the service offers, as VehicleMapper builds it from the backend's VehicleResponse:
 * autonomy is the range in km, price the standard and WeShare+ pricing of pricingModelId.
 */
data class VehicleInfo(
    val id: String,
    val vehiclePlate: String,
    val location: WeLocation,
    val autonomyLevel: Int,
    val autonomy: Int,
    val iconBaseUrl: String,
    val price: PricingModel,
    val pricingModelId: String,
    val cityId: String,
    val serviceId: String,
    val modelName: String,
    val tripReward: TripReward?,
    val promotion: Promotion?,
    val isCharging: Boolean?,
    val updatedAt: String?,
    val isImmobilized: Boolean,
    val isConnected: Boolean,
) : Parcelable {
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents() = 0

    /** Journey writes its vehicle with this; each nullable object goes after a 0/1 flag. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(vehiclePlate)
        // Written inline with no class name, so the reader calls WeLocation.CREATOR directly
        // rather than readParcelable.
        location.writeToParcel(out, flags)
        out.writeInt(autonomyLevel)
        out.writeInt(autonomy)
        out.writeString(iconBaseUrl)
        // writeParcelable records the class name first; the reader resolves it with the PricingSet
        // class loader.
        out.writeParcelable(price, flags)
        out.writeString(pricingModelId)
        out.writeString(cityId)
        out.writeString(serviceId)
        out.writeString(modelName)
        out.writeInt(if (tripReward == null) 0 else 1)
        tripReward?.writeToParcel(out, flags)
        out.writeInt(if (promotion == null) 0 else 1)
        promotion?.writeToParcel(out, flags)
        // writeValue tags the type, so a null isCharging stays distinct from false when read back.
        out.writeValue(isCharging)
        // updatedAt may be null and round-trips as null, unlike the earlier strings, which the
        // reader asserts non-null with !!.
        out.writeString(updatedAt)
        // Booleans go as 1 or 0, and the reader takes any value other than 1 as false.
        out.writeInt(if (isImmobilized) 1 else 0)
        out.writeInt(if (isConnected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VehicleInfo> {
            // Reads in writeToParcel order.
            override fun createFromParcel(parcel: Parcel) = VehicleInfo(
                id = parcel.readString()!!,
                vehiclePlate = parcel.readString()!!,
                location = WeLocation.CREATOR.createFromParcel(parcel),
                autonomyLevel = parcel.readInt(),
                autonomy = parcel.readInt(),
                iconBaseUrl = parcel.readString()!!,
                price = parcel.readParcelable(PricingSet::class.java.classLoader)!!,
                pricingModelId = parcel.readString()!!,
                cityId = parcel.readString()!!,
                serviceId = parcel.readString()!!,
                modelName = parcel.readString()!!,
                tripReward = if (parcel.readInt() == 0) null else TripReward.CREATOR.createFromParcel(parcel),
                promotion = if (parcel.readInt() == 0) null else Promotion.CREATOR.createFromParcel(parcel),
                isCharging = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                updatedAt = parcel.readString(),
                isImmobilized = parcel.readInt() == 1,
                isConnected = parcel.readInt() == 1,
            )

            override fun newArray(size: Int): Array<VehicleInfo?> = arrayOfNulls(size)
        }
    }
}
